/*
 * Declares the contract for the key management screen: the Model holds a lock id and supplies the
 * tab titles as a String array and the fragments as an ArrayList of support-library Fragments. The
 * Presenter binds them to a SlidingTabLayout and a ViewPager in initTabLayout and wires the title
 * bar.
 */
package com.ralrizo.elock.contract;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ralrizo.elock.view.activity.KeyManageActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public interface KeyManageContract {

    interface Model {

        void setLockId(String lockId);

        String getLockId();

        String[] getTabTitle();

        ArrayList<Fragment> getFragmentList();
    }

    interface View {

    }

    interface Presenter {

        void titleBarListener(CustomTitleBar customTitleBar, KeyManageActivity activity);

        void initTabLayout(KeyManageActivity activity, SlidingTabLayout tabLayout, ViewPager mViewPager);
    }

}
