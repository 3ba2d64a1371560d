/*
 * Settings screen built from a title bar, four clickable rows, a lock number text and two
 * switches. onCreate inflates the layout, binds the views, then passes them to a presenter in
 * three groups. Those groups are the title bar, the rows together with the lock number text, and
 * the lock and open switches. The presenter is created in onCreate and asked to remove its handler
 * in onDestroy.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.SettingActivityContract;
import com.ralrizo.elock.presenter.SettingActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class SettingActivity extends BaseActivity implements SettingActivityContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.room_info_rl)
    RelativeLayout roomInfoRl;
    @BindView(R.id.lock_number_tv)
    TextView lockNumberTv;
    @BindView(R.id.power_signal_rl)
    RelativeLayout powerSignalRl;
    @BindView(R.id.lock_switch)
    Switch lockSwitch;
    @BindView(R.id.open_switch)
    Switch openSwitch;
    @BindView(R.id.update_rl)
    RelativeLayout updateRl;
    @BindView(R.id.device_manage_rl)
    RelativeLayout deviceManageRl;
    /**
     * Set in onCreate; onDestroy calls it unguarded, so onCreate must have completed.
     */
    private SettingActivityPresenter settingActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding has to come after setContentView so the lookups find the inflated views.
        ButterKnife.bind(this);
        settingActivityPresenter = new SettingActivityPresenter(this);
        settingActivityPresenter.titleBarListener(titleBar, this);
        // lockNumberTv travels with the four rows, so the presenter gets that text view alongside
        // the row listeners.
        settingActivityPresenter.settingItemListener(this, roomInfoRl, powerSignalRl, updateRl, deviceManageRl, lockNumberTv);
        // Both switches go in one call, so the presenter can set up their listeners together.
        settingActivityPresenter.lockSwitchAndOpenSwitchListener(this, lockSwitch, openSwitch);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        settingActivityPresenter.removeHandler();
    }
}
