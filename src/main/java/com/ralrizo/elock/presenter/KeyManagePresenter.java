/*
 * Sets up the key management screen. titleBarListener wires the back button and reads the
 * launching Intent's extras, building the title from the room name and storing the lock id in the
 * model. initTabLayout then binds the sliding tabs to the view pager, using the model's titles and
 * fragment list, and opens the first page.
 */
package com.ralrizo.elock.presenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.KeyManageContract;
import com.ralrizo.elock.model.KeyManageModel;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.KeyManageActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Function: 钥匙管理的中间层
 */

public class KeyManagePresenter implements KeyManageContract.Presenter {

    private KeyManageContract.View view;
    private KeyManageContract.Model model;

    private Bundle bundle;

    public KeyManagePresenter(KeyManageContract.View view) {
        this.view = view;
        this.model = new KeyManageModel();
    }

    /**
     * 设置标题栏的监听
     *
     * @param titleBar              标题栏
     * @param keyManageActivity     钥匙管理对象
     */
    @Override
    public void titleBarListener(CustomTitleBar titleBar, KeyManageActivity keyManageActivity) {
        //标题的返回按钮
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                keyManageActivity.finish();
            }

            @Override
            public void onRightClick() {

            }

        });

        // Extras are null when the activity is started without any; the title and the model's lock
        // id are then left unset.
        bundle = keyManageActivity.getIntent().getExtras();
        if (bundle != null) {
            titleBar.setTitleText(bundle.getString("room") + " - " + ValuesUtils.getString(R.string.key_manage_title));
            // bundle.get returns whatever type the sender stored, and String.valueOf makes it text
            // either way; e.g. an int 12 becomes "12".
            model.setLockId(String.valueOf(bundle.get("lockId")));
        }
    }

    /**
     * 初始化plView
     *
     * @param activity activity
     * @param tabLayout plView
     * @param viewPager viewPager
     */
    @Override
    public void initTabLayout(KeyManageActivity activity, SlidingTabLayout tabLayout, ViewPager viewPager) {
        tabLayout.setViewPager(viewPager, model.getTabTitle(), activity, model.getFragmentList());
        // Page 0 is the tab the key fragment presenter treats as online passwords.
        viewPager.setCurrentItem(0);
    }
}
