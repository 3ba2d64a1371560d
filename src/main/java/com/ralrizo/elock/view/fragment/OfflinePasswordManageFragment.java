/*
 * Shows one lock's offline passwords in a pull-to-refresh list and hands the work to its
 * presenter. onViewCreated creates the presenter and gives it the list and refresh layout so it
 * can load the data, refresh on a pull and open a row when tapped. onResume asks the presenter to
 * reload once the user comes back to this screen. The bound views exist from onCreateView until
 * onDestroyView unbinds them.
 */
package com.ralrizo.elock.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.OfflinePasswordManageFragmentContract;
import com.ralrizo.elock.presenter.OfflinePasswordManageFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

//Offline password list of the lock saved in SP "lockId"
public class OfflinePasswordManageFragment extends Fragment implements OfflinePasswordManageFragmentContract.View {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    Unbinder unbinder;
    /**
     * Created in onViewCreated, which runs before onResume, so onResume can call it without a null
     * check.
     */
    private OfflinePasswordManageFragmentPresenter offlinePasswordManageFragmentPresenter;
    /**
     * False until the first resume, so that only a return to this screen reloads the list; the
     * first load comes from listViewListener.
     */
    private boolean resumedBefore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_password_manage_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        offlinePasswordManageFragmentPresenter = new OfflinePasswordManageFragmentPresenter(this);
        //显示列表并请求数据
        offlinePasswordManageFragmentPresenter.listViewListener(getActivity(), listView);
        //下拉刷新
        offlinePasswordManageFragmentPresenter.refreshLayoutListener(refreshLayout);
        //点击进入修改界面
        offlinePasswordManageFragmentPresenter.listViewItemOnClickListener(getActivity(), listView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从修改界面返回时刷新数据
        if (resumedBefore) {
            offlinePasswordManageFragmentPresenter.backRefreshData(getActivity());
        }
        // Setting the flag after the check makes the first resume skip a reload, since
        // onViewCreated has just loaded the list. Every later resume reloads it.
        resumedBefore = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. If the view is rebuilt, onCreateView binds them again.
        unbinder.unbind();
    }
}
