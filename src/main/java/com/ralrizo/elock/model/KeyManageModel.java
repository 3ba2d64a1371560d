/*
 * Supplies the key-management screen with five tab titles from string resources and five
 * fragments, each given a Bundle that carries the current lockId under the key "lockId". setLockId
 * must be called before getFragmentList for the fragments to receive a non-null id.
 */
package com.ralrizo.elock.model;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.KeyManageContract;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.fragment.KeyManageFragment;

import java.util.ArrayList;

/**
 * @describe： 密钥管理Model类
 */

public class KeyManageModel implements KeyManageContract.Model {
    /**
     * Null until setLockId is called; getFragmentList reads it only when it builds the Bundle, so
     * a later setLockId does not reach fragments already created.
     */
    private String lockId;

    @Override
    public String getLockId() {
        return lockId;
    }

    @Override
    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    @Override
    public String[] getTabTitle() {
        String[] tabTitle = new String[]{
                ValuesUtils.getString(R.string.key_manage_tab_online_password),
                ValuesUtils.getString(R.string.key_manage_tab_online_card),
                ValuesUtils.getString(R.string.key_manage_tab_offline_card),
                ValuesUtils.getString(R.string.key_manage_tab_qr_code),
                ValuesUtils.getString(R.string.key_manage_tab_fingerprint)
        };
        return tabTitle;
    }

    @Override
    public ArrayList<Fragment> getFragmentList() {
        // Matches the five titles in getTabTitle; the two counts must stay equal so that each tab
        // has a page.
        final int fragmentNum = 5;
        ArrayList<Fragment> fragmentsList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("lockId", getLockId());
        for (int i = 0; i < fragmentNum; i++) {
            KeyManageFragment keyManageFragment = new KeyManageFragment();
            keyManageFragment.setArguments(bundle);
            fragmentsList.add(keyManageFragment);
        }
        return fragmentsList;
    }
}
