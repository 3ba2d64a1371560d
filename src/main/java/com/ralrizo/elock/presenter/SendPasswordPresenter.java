/*
 * Sets up the send-password screen. The title bar closes the screen and hides the keyboard, the
 * extras naming the room and lock are saved to shared preferences, and a tab strip and a view
 * pager are linked so that each follows the other. The shared loading popup is closed when the
 * pager starts to be dragged or when dismissPopupWindow is called.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.FragmentAdapter;
import com.ralrizo.elock.contract.SendPasswordContract;
import com.ralrizo.elock.model.SendPasswordModel;
import com.ralrizo.elock.util.PopupWindowUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.SendPasswordActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * <<添加密码的Presenter>>
 *
 */
public class SendPasswordPresenter implements SendPasswordContract.Presenter {
    private SendPasswordContract.View view;
    private SendPasswordContract.Model model;
    private Bundle bundle;

    public SendPasswordPresenter(SendPasswordContract.View view) {
        this.view = view;
        model = new SendPasswordModel();
    }

    @Override
    public void titleBarListener(final CustomTitleBar titleBar, final SendPasswordActivity sendPasswordActivity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                //返回
                sendPasswordActivity.finish();
                // The keyboard is hidden with the title bar's window token after finish is
                // requested.
                InputMethodManager imm = (InputMethodManager) sendPasswordActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
                }
            }

            @Override
            public void onRightClick() {
            }
        });
        // The values go to the default SPUtils store under the keys room, lockId and
        // lockHardwareId, not to the model. Unlike the send-card screen, lockId is read with
        // getString, which gives null for a non-String extra.
        bundle = sendPasswordActivity.getIntent().getExtras();
        if (null != bundle) {
            titleBar.setTitleText(bundle.getString("room") + " - " + ValuesUtils.getString(R.string.send_password_title));
            SPUtils.getInstance().put("room", bundle.getString("room"));
            SPUtils.getInstance().put("lockId", bundle.getString("lockId"));
            SPUtils.getInstance().put("lockHardwareId", bundle.getString("lockHardwareId"));
        }


    }

    /**
     * 初始化tabLayout
     *
     * @param sendPasswordActivity
     * @param tab
     * @param viewPager
     */
    @Override
    public void initTabLayout(SendPasswordActivity sendPasswordActivity, final CommonTabLayout tab, final ViewPager viewPager) {
        // The model's tab entities go through a raw ArrayList cast because setTabData takes an
        // ArrayList.
        tab.setTabData((ArrayList) model.getTabEntity(model.getTabTitle()));
        // Tab clicks move the pager and page changes move the tab, so both stay on the same
        // position whichever one the user operates.
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // The strip and the adapter both take their titles from model.getTabTitle(), so page
        // positions line up with tab positions as long as the fragment list matches those titles.
        viewPager.setAdapter(new FragmentAdapter(sendPasswordActivity.getSupportFragmentManager(), model.getTabTitle(), model.getFragmentList()));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Starting to drag toward another page closes any loading popup, so one opened on
                // one page is not left over the next.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    PopupWindowUtils.setLoadingPopupWindowDismiss();
                }
            }
        });
        //设置第一页为默认显示页面
        viewPager.setCurrentItem(0);
    }

    @Override
    public void dismissPopupWindow() {
        // Closes the shared loading popup if one is showing.
        PopupWindowUtils.setLoadingPopupWindowDismiss();
    }
}
