/*
 * Manages the two fragments of the tabbed home screen, which share one container. On a fresh
 * start, initFragment adds both under the tags "HOME" and "MINE". After a state restore,
 * addFragment finds them again by those tags and shows the one that tabIndex selects. fragmentList
 * holds them in the order they were added, and getFragment indexes into it, so index 0 is home and
 * index 1 is mine.
 */
package com.ralrizo.elock.model;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.TabHomeActivityContract;
import com.ralrizo.elock.view.fragment.HomeFragment;
import com.ralrizo.elock.view.fragment.MineFragment;

import java.util.ArrayList;

public class TabHomeActivityModel implements TabHomeActivityContract.Model {

    // Tab顺序，主页，我的
    private HomeFragment homeFragment;
    private MineFragment mineFragment;

    // fragment集合
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    // Tab 当前选中
    private int tabIndex = 0;

    /**
     * Each fragment is created only while its field is null, so a repeated call adds nothing. The
     * first call adds home hidden and mine shown.
     */
    @Override
    public void initFragment(FragmentManager fragmentManager) {
        // 添加fragment
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            fragmentList.add(homeFragment);
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, homeFragment, "HOME")
                    .hide(homeFragment)
                    .commit();
        }
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            fragmentList.add(mineFragment);
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, mineFragment, "MINE")
                    .show(mineFragment)
                    .commit();
        }
    }

    /**
     * Call this instead of initFragment when restoring, after tabIndex is set. Each call appends
     * to fragmentList again, so calling it twice duplicates entries.
     */
    @Override
    public void addFragment(FragmentManager fragmentManager, Bundle savedInstanceState) {
        // 恢复时按tag取回已有的fragment
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("HOME");
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag("MINE");
        if (homeFragment != null) {
            fragmentList.add(homeFragment);
        }
        if (mineFragment != null) {
            fragmentList.add(mineFragment);
        }
        // 当前选中的tab为homefragment 显示homefragment
        if(getTabIndex() == 0) {
            fragmentManager.beginTransaction()
                    .show(homeFragment)
                    .hide(mineFragment)
                    .commit();
        } else {
            fragmentManager.beginTransaction()
                    .show(mineFragment)
                    .hide(homeFragment)
                    .commit();
        }
    }

    @Override
    public Fragment getFragment(int index) {
        // An index outside the list throws IndexOutOfBoundsException, for example index 1 when
        // only one fragment was found.
        return fragmentList.get(index);
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

}
