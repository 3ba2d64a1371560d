/*
 * Supplies the online and offline tabs of the send-password screen: two titles from string
 * resources, one new fragment per tab, and a tab entity wrapping each title. The three lists share
 * one order, online first, so index i in each refers to the same tab.
 */
package com.ralrizo.elock.model;

import android.support.v4.app.Fragment;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.SendPasswordContract;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.fragment.OfflinePasswordFragment;
import com.ralrizo.elock.view.fragment.OnlinePasswordFragment;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class SendPasswordModel implements SendPasswordContract.Model {

    @Override
    public String[] getTabTitle() {
        return new String[] { ValuesUtils.getString(R.string.send_password_tab_online),
                ValuesUtils.getString(R.string.send_password_tab_offline) };
    }

    @Override
    public List<Fragment> getFragmentList() {
        // Each call builds new fragment instances, so the caller should keep the list instead of
        // calling again. The order must match getTabTitle.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new OnlinePasswordFragment());
        mFragments.add(new OfflinePasswordFragment());
        return mFragments;
    }

    @Override
    public List<CustomTabEntity> getTabEntity(String[] tabTitles) {
        List<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // The loop index is copied into a final local so the anonymous entity can capture it;
            // each entity keeps its own index.
            final int finalI = i;
            mTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return tabTitles[finalI];
                }

                @Override
                public int getTabSelectedIcon() {
                    // Both icon getters return 0, so the tabs carry titles only and no icon
                    // resource.
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        return mTabEntities;
    }

}
