/*
 * Shows a power-settings form made of two switches, three text fields, an error label and a save
 * button, and leaves all behaviour to a PowerSettingActivityPresenter. onCreate inflates the
 * layout, binds the widgets, builds the presenter and then hands it the widgets in four calls.
 * onDestroy asks the presenter to clear its handler.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.PowerSettingActivityContract;
import com.ralrizo.elock.presenter.PowerSettingActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class PowerSettingActivity extends BaseActivity implements PowerSettingActivityContract.View{

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.back_lock_switch)
    Switch backLockSwitch;
    @BindView(R.id.encryption_switch)
    Switch encryptionSwitch;
    @BindView(R.id.on_power_et)
    EditText onPowerEt;
    @BindView(R.id.off_power_et)
    EditText offPowerEt;
    @BindView(R.id.uploading_et)
    EditText uploadingEt;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.save_setting_btn)
    Button saveSettingBtn;

    /**
     * Created in onCreate and used again in onDestroy, so it is non-null for the whole life of the
     * screen.
     */
    private PowerSettingActivityPresenter powerSettingActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, because binding looks each widget up
        // in the inflated layout. The presenter is built after that, so every widget it receives
        // is already set. The initial-data call comes before both listener calls, and the same
        // three EditText instances go to all of them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_setting);
        ButterKnife.bind(this);
        powerSettingActivityPresenter = new PowerSettingActivityPresenter(this);
        powerSettingActivityPresenter.titleBarListener(titleBar, PowerSettingActivity.this);
        powerSettingActivityPresenter.initSettingData(PowerSettingActivity.this, backLockSwitch,
                encryptionSwitch, onPowerEt, offPowerEt, uploadingEt);
        powerSettingActivityPresenter.settingViewListener(backLockSwitch,
                encryptionSwitch, onPowerEt, offPowerEt, uploadingEt, errorTv);
        powerSettingActivityPresenter.saveButtonOnClickListener(PowerSettingActivity.this,
                saveSettingBtn, onPowerEt, offPowerEt, uploadingEt, errorTv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This relies on the presenter assigned in onCreate.
        powerSettingActivityPresenter.clearHandler();
    }
}
