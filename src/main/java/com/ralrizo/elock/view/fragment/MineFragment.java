/*
 * Shows the "mine" tab: a gif, the avatar and user name, a grid of device management entries and a
 * logout button. Each is handed to a MineFragmentPresenter along with the host TabHomeActivity.
 * The gif, grid and logout button are set up once per view in onViewCreated, while avatar, name
 * and button are refreshed on every onResume, so changes made on other screens show on return.
 */
package com.ralrizo.elock.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.MineFragmentContract;
import com.ralrizo.elock.presenter.MineFragmentPresenter;
import com.ralrizo.elock.view.activity.TabHomeActivity;
import com.ralrizo.elock.view.customview.CustomGridView2;

public class MineFragment extends Fragment implements MineFragmentContract.View {

    @BindView(R.id.gif_iv)
    ImageView gifIv;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.device_manage_gv)
    CustomGridView2 deviceManageGv;
    @BindView(R.id.logout_btn)
    TextView logoutBtn;

    Unbinder unbinder;

    private MineFragmentPresenter mineFragmentPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created per view; onResume relies on it, and onResume comes after onViewCreated in the
        // lifecycle.
        mineFragmentPresenter = new MineFragmentPresenter(this);

        mineFragmentPresenter.setGif(gifIv);

        // The host must be a TabHomeActivity for these casts.
        mineFragmentPresenter.initGridView((TabHomeActivity) getActivity(), deviceManageGv);

        // The logout handler also gets the avatar and user name views, not only the button.
        mineFragmentPresenter.logoutBtnListener((TabHomeActivity) getActivity(), logoutBtn, avatarIv, userNameTv);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume and also receives logoutBtn.
        mineFragmentPresenter.setAvatarAndUserName((TabHomeActivity) getActivity(), avatarIv, userNameTv, logoutBtn);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the five bound fields so they no longer point at the destroyed view.
        unbinder.unbind();
    }

}
