/*
 * Sets up the password-management screen. The title bar's back action closes the activity, and the
 * intent extras supply the room name for the title and a lock id saved to SPUtils under "lockId".
 * A CommonTabLayout is kept in step with a ViewPager of fragments. Tabs and pages are built from
 * the same model title list, and each side's selection listener moves the other, so tapping a tab
 * pages the pager and swiping selects the tab.
 */
package com.ralrizo.elock.presenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.FragmentAdapter;
import com.ralrizo.elock.contract.PasswordManageActivityContract;
import com.ralrizo.elock.model.PasswordManageActivityModel;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.PasswordManageActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class PasswordManageActivityPresenter implements PasswordManageActivityContract.Presenter {

    private PasswordManageActivityContract.View view;
    private PasswordManageActivityContract.Model model;
    private Bundle bundle;

    public PasswordManageActivityPresenter(PasswordManageActivityContract.View view) {
        this.view = view;
        model = new PasswordManageActivityModel();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar, final PasswordManageActivity passwordManageActivity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                passwordManageActivity.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // 获取bundle进行页面传值
        bundle = passwordManageActivity.getIntent().getExtras();
        // With no extras, the title is left unchanged and no lock id is written, so whatever
        // "lockId" already held in SPUtils stays.
        if (bundle != null) {
            // 修改标题栏显示锁房间昵称
            titleBar.setTitleText(bundle.getString("room") + " - " + ValuesUtils.getString(R.string.password_manage_title));
            // 保存lockId
            SPUtils.getInstance().put("lockId", bundle.getString("lockId"));
        }
    }

    @Override
    public void initTabLayout(PasswordManageActivity passwordManageActivity, final CommonTabLayout commonTabLayout,
                              final ViewPager viewPager) {

        // The raw ArrayList cast requires getTabEntity to return an ArrayList instance; any other
        // List type fails the cast at runtime.
        commonTabLayout.setTabData((ArrayList) model.getTabEntity(model.getTabTitle()));
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 实现 TabLayout 切换
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // 设置适配器
        viewPager.setAdapter(new FragmentAdapter(passwordManageActivity.getSupportFragmentManager(),
                model.getTabTitle(), model.getFragmentList()));

        // 设置 ViewPager 切换 TabLayout 跟着滚动
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                commonTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Shows page 0 once the tab data, both listeners and the adapter are in place.
        viewPager.setCurrentItem(0);
    }
}
