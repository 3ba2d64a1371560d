/*
 * Feeds the password management screen: the Model supplies a list of Fragment pages, an array of
 * tab titles and the matching CustomTabEntity list built from those titles. The Presenter wires
 * the title bar and joins a CommonTabLayout to a ViewPager.
 */
package com.ralrizo.elock.contract;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ralrizo.elock.view.activity.PasswordManageActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.List;

public interface PasswordManageActivityContract {
    interface Model {
        List<Fragment> getFragmentList();

        String[] getTabTitle();

        List<CustomTabEntity> getTabEntity(String[] tabTitle);
    }

    interface View {
    }

    interface Presenter {
        void titleBarListener(CustomTitleBar cTitleBar, PasswordManageActivity passwordMActivity);

        void initTabLayout(PasswordManageActivity passwordMActivity, CommonTabLayout needInviteTab, ViewPager passwordMViewPager);
    }
}
