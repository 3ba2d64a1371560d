/*
 * Shows a password-sending screen made of a title bar, a tab layout and a view pager, and leaves
 * the setup to a SendPasswordPresenter. onCreate binds the views, creates the presenter, wires the
 * title bar and builds the tabs over the pager. onStop asks the presenter to dismiss its popup
 * window.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.SendPasswordContract;
import com.ralrizo.elock.presenter.SendPasswordPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.flyco.tablayout.CommonTabLayout;

/**
 * @Desc 发密码
 */
public class SendPasswordActivity extends BaseActivity implements SendPasswordContract.View {

    private SendPasswordPresenter sendPasswordPresenter;

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_password);
        // The views must be bound after setContentView and before the presenter uses them.
        ButterKnife.bind(this);
        sendPasswordPresenter = new SendPasswordPresenter(this);

        sendPasswordPresenter.titleBarListener(titleBar,this);
        /**
         * 初始化Tab
         */
        sendPasswordPresenter.initTabLayout(this,tabLayout,viewPager);
    }

    @Override
    protected void onStop() {
        // Dismissing the popup in onStop, not onDestroy, closes it whenever the screen stops being
        // visible.
        super.onStop();
        /**
         * 关闭弹窗
         */
        sendPasswordPresenter.dismissPopupWindow();
    }


}
