/*
 * Shows a power switch, a sliding tab strip over a view pager, and a warning area, with behaviour
 * supplied by a PowerSwitchActivityPresenter. onCreate wires the title bar together with the
 * switch, sets up the tabs over the pager and attaches the warning-layout listener. The switch
 * listener is set on each onResume. getCurrentTab exposes the pager's selected page, and onDestroy
 * resets an application-wide flag before removing the presenter's handler.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.PowerSwitchActivityContract;
import com.ralrizo.elock.presenter.PowerSwitchActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.flyco.tablayout.SlidingTabLayout;

public class PowerSwitchActivity extends BaseActivity implements PowerSwitchActivityContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.power_switch)
    Switch powerSwitch;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.warning_rl)
    RelativeLayout warningRl;

    private PowerSwitchActivityPresenter powerSwitchActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_switch);
        ButterKnife.bind(this);
        powerSwitchActivityPresenter = new PowerSwitchActivityPresenter(this);
        // The Switch is passed here as well as to powerSwitchListener, so both calls receive the
        // same instance.
        powerSwitchActivityPresenter.titleBarListener(titleBar, PowerSwitchActivity.this, powerSwitch);
        powerSwitchActivityPresenter.initTabLayout(this, tabLayout, viewPager);
        powerSwitchActivityPresenter.warningLayoutListener(warningRl, errorIv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only after creation, so the switch listener is set again
        // each time the screen returns.
        powerSwitchActivityPresenter.powerSwitchListener(this, powerSwitch);
    }

    /**
     * Returns the zero-based index of the page the pager shows; for example, 1 means the second
     * tab. It reads viewPager, so calling it after the bindings are cleared would fail.
     */
    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets loadToday on the application singleton to false each time this screen is destroyed.
        // The flag stays false until other code sets it again.
        MyApplication.getInstance().setLoadToday(false);
        powerSwitchActivityPresenter.removeHandler();
    }
}
