package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.PasswordManageActivityContract;
import com.ralrizo.elock.presenter.PasswordManageActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.flyco.tablayout.CommonTabLayout;

/**
 * 密码管理: online and offline password lists on two tabs. The presenter sets the title from the
 * extras and wires the tabs to the pager.
 */
public class PasswordManageActivity extends BaseActivity implements PasswordManageActivityContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private PasswordManageActivityPresenter passwordManageActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_manage);
        ButterKnife.bind(this);

        passwordManageActivityPresenter = new PasswordManageActivityPresenter(this);
        // The title bar call saves the lockId that the list fragments read, so it comes first.
        passwordManageActivityPresenter.titleBarListener(titleBar, this);
        passwordManageActivityPresenter.initTabLayout(this, tabLayout, viewPager);
    }
}
