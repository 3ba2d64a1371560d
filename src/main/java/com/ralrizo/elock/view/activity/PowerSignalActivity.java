/*
 * Shows text views for power, signal, lock time and version, with regulate and update buttons, and
 * leaves their behaviour to a PowerSignalActivityPresenter. The button listeners are set once in
 * onCreate. The lock-information listener is set on every onResume with all the display widgets
 * and both buttons. onDestroy asks the presenter to remove its handler.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.PowerSignalActivityContract;
import com.ralrizo.elock.presenter.PowerSignalActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class PowerSignalActivity extends BaseActivity implements PowerSignalActivityContract.View{

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.power_tv)
    TextView powerTv;
    @BindView(R.id.signal_tv)
    TextView signalTv;
    @BindView(R.id.lock_time_tv)
    TextView lockTimeTv;
    @BindView(R.id.regulate_btn)
    Button regulateBtn;
    @BindView(R.id.lock_info_ll)
    LinearLayout lockInfoLl;
    @BindView(R.id.version_tv)
    TextView version_tv;
    @BindView(R.id.update_btn)
    Button update_bin_Btn;

    private PowerSignalActivityPresenter powerSignalActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set, the views are bound and the presenter is created in that order, so
        // the presenter receives live widgets. Both button calls also receive lockInfoLl along
        // with their button.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_signal);
        ButterKnife.bind(this);
        powerSignalActivityPresenter = new PowerSignalActivityPresenter(this);
        powerSignalActivityPresenter.titleBarListener(titleBar, PowerSignalActivity.this);
        powerSignalActivityPresenter.regulateBtnOnClickListener(PowerSignalActivity.this, lockInfoLl, regulateBtn);
        powerSignalActivityPresenter.udpateBtnOnClickListener(PowerSignalActivity.this, lockInfoLl, update_bin_Btn);
    }

    @Override
    protected void onResume() {
        // onResume runs after onCreate and again each time the screen comes back to the
        // foreground. lockInfoListener is therefore called once per resume, not once per creation,
        // and gets the same widgets each time.
        super.onResume();
        powerSignalActivityPresenter.lockInfoListener(this, lockInfoLl,
                powerTv, signalTv, lockTimeTv, regulateBtn,version_tv,update_bin_Btn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This relies on the presenter created in onCreate.
        powerSignalActivityPresenter.removeHandler();
    }
}
