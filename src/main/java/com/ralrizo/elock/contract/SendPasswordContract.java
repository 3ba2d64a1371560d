/*
 * Feeds the send-password screen: the Model supplies the Fragment pages, tab titles and
 * CustomTabEntity items built from those titles. The Presenter wires the title bar, joins a
 * CommonTabLayout to a ViewPager and can dismiss a popup window.
 */
package com.ralrizo.elock.contract;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ralrizo.elock.view.activity.SendPasswordActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.List;

public interface SendPasswordContract {
    interface Model {
        List<Fragment> getFragmentList();

        String[] getTabTitle();

        List<CustomTabEntity> getTabEntity(String[] tabTitle);
    }

    interface View {
    }

    interface Presenter {
        void titleBarListener(CustomTitleBar customTitleBar, SendPasswordActivity sendPasswordActivity);

        void initTabLayout(SendPasswordActivity sendPasswordActivity, CommonTabLayout needInviteTab, ViewPager sendPasswordViewPager);

        void dismissPopupWindow();
    }
}
