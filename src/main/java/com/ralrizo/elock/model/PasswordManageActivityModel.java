/*
 * Supplies the tab titles, fragments and tab entries for a two-tab password management screen,
 * online then offline, with the three lists kept in the same order so that index i of each belongs
 * to the same tab.
 */
package com.ralrizo.elock.model;

import android.support.v4.app.Fragment;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.PasswordManageActivityContract;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.fragment.OfflinePasswordManageFragment;
import com.ralrizo.elock.view.fragment.OnlinePasswordManageFragment;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class PasswordManageActivityModel implements PasswordManageActivityContract.Model{

    @Override
    public String[] getTabTitle() {
        String[] titles = {ValuesUtils.getString(R.string.send_password_tab_online),ValuesUtils.getString(R.string.send_password_tab_offline)};
        return titles;
    }

    @Override
    public List<Fragment> getFragmentList() {
        List<Fragment> fragmentList = new ArrayList<>();
        // The fragments are added in title order, online first, so tab i shows fragment i.
        fragmentList.add(new OnlinePasswordManageFragment());
        fragmentList.add(new OfflinePasswordManageFragment());
        return fragmentList;
    }

    @Override
    public List<CustomTabEntity> getTabEntity(String[] mTitles) {
        List<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            // The loop index is copied to a final local so each anonymous entry captures its own
            // position; an empty title array gives an empty list.
            final int finalI = i;
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return mTitles[finalI];
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        return tabEntities;
    }
}
