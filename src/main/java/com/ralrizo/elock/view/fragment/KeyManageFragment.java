/*
 * Shows the list of keys for one lock, whose id comes in the fragment arguments under "lockId".
 * The id, list view and host KeyManageActivity go to a KeyManageFragmentPresenter, which sets up
 * the adapter and item clicks. Key data for the activity's current tab is loaded, together with
 * the label TextView, both when the page becomes visible and when it starts while already visible.
 */
package com.ralrizo.elock.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.KeyManageFragmentContract;
import com.ralrizo.elock.presenter.KeyManageFragmentPresenter;
import com.ralrizo.elock.view.activity.KeyManageActivity;

public class KeyManageFragment extends Fragment implements KeyManageFragmentContract.View {
    @BindView(R.id.key_label_tv)
    TextView keyLabelTv;
    @BindView(R.id.key_manage_lv)
    ListView keyManageLv;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private KeyManageFragmentPresenter keyManageFragmentPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_key_manage_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created per view; setUserVisibleHint and onStart both call this presenter.
        keyManageFragmentPresenter = new KeyManageFragmentPresenter(this);

        // 获取传入的锁id
        String lockId = getArguments().getString("lockId");
        // getArguments must hold a bundle; if it has no "lockId" entry, getString gives null, and
        // that null goes to the presenter unchanged.
        keyManageFragmentPresenter.getLockIdForActivity(lockId);

        // 初始化listview
        keyManageFragmentPresenter.initKeyListViewAdapter(getActivity(), keyManageLv);

        keyManageFragmentPresenter.listViewItemOnClickListener((KeyManageActivity) getActivity(), keyManageLv);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible starts a load; becoming hidden does nothing.
        if (isVisibleToUser) {// 可见
            KeyManageActivity keyManageActivity = (KeyManageActivity) getActivity();
            // getActivity is null while the fragment is not attached, and then no load is started.
            if (keyManageActivity != null) {
                keyManageFragmentPresenter.getKeyListData(getActivity(), keyManageActivity.getCurrentTab(), keyLabelTv);
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the page that is showing loads, its own tab, also on coming back from another
        // screen; the other pages load when they become visible.
        if (getUserVisibleHint()) {
            // The host must be a KeyManageActivity for this cast.
            keyManageFragmentPresenter.getKeyListData(getActivity(), ((KeyManageActivity) getActivity()).getCurrentTab(), keyLabelTv);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears keyLabelTv and keyManageLv so they no longer point at the destroyed view.
        unbinder.unbind();
    }

}
