/*
 * Shows key lists in tabs: a SlidingTabLayout above a ViewPager, both configured by
 * KeyManagePresenter in onCreate. getCurrentTab lets other code read which page is selected.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.KeyManageContract;
import com.ralrizo.elock.presenter.KeyManagePresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.flyco.tablayout.SlidingTabLayout;

public class KeyManageActivity extends BaseActivity implements KeyManageContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private KeyManagePresenter keyManagePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_manage);
        ButterKnife.bind(this);

        keyManagePresenter = new KeyManagePresenter(this);
        keyManagePresenter.titleBarListener(titleBar, this);
        // The tab layout and the pager are set up together, so that tabs and pages stay paired.
        keyManagePresenter.initTabLayout(this, tabLayout, viewPager);
    }

    /**
     * Returns the zero-based index of the page shown; the pager field is set by binding in
     * onCreate, so calling this earlier throws.
     */
    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }
}
