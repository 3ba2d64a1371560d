/*
 * Sets up a form for enabling a fingerprint: a start and end time, a period chosen by radio
 * buttons, a user field, an open-lock check box and a confirm button. All behaviour lives in
 * FingerprintActivityPresenter, which receives the views each listener needs. onCreate writes the
 * initial times first and then wires the pickers, the period group, the user field, the check box
 * and the button. onDestroy asks the presenter to remove its handler.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.FingerprintActivityContract;
import com.ralrizo.elock.presenter.FingerprintActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class FingerprintActivity extends BaseActivity implements FingerprintActivityContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.one_month_rb)
    RadioButton oneMonthRb;
    @BindView(R.id.half_year_rb)
    RadioButton halfYearRb;
    @BindView(R.id.one_year_rb)
    RadioButton oneYearRb;
    @BindView(R.id.forever_rb)
    RadioButton foreverRb;
    @BindView(R.id.time_rg)
    RadioGroup timeRg;
    @BindView(R.id.user_et)
    EditText userEt;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.open_lock_cb)
    CheckBox openLockCb;
    @BindView(R.id.open_fingerprint_btn)
    Button openFingerprintBtn;


    private FingerprintActivityPresenter fingerprintActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        ButterKnife.bind(this);

        fingerprintActivityPresenter = new FingerprintActivityPresenter(this);
        fingerprintActivityPresenter.titleBarListener(titleBar, this);
        // The time texts are filled before any listener is attached, so the pickers and the period
        // buttons start from values already on screen.
        fingerprintActivityPresenter.setStartAndEndTimeText(startTimeTv, endTimeTv);
        // Both time pickers receive all four period buttons and the error text, so choosing a date
        // by hand can change the period selection and report a bad range.
        fingerprintActivityPresenter.startTimeOnClickListener(this, startTimeTv,
                oneMonthRb, halfYearRb, oneYearRb, foreverRb, errorTv);
        fingerprintActivityPresenter.endTimeOnClickListener(this, endTimeTv, oneMonthRb,
                halfYearRb, oneYearRb, foreverRb, errorTv);
        // The radio group updates only the end time and the error text, so a chosen period is
        // applied from the current start time.
        fingerprintActivityPresenter.radioGroupOnClickListener(timeRg, endTimeTv, errorTv);
        fingerprintActivityPresenter.userEditTextListener(userEt);
        fingerprintActivityPresenter.openLockCheckBoxOnClickListener(openLockCb);
        // The button receives the error text and the user field so it can read the input and show
        // a problem when it is tapped.
        fingerprintActivityPresenter.openFingerprintBtnListener(this, openFingerprintBtn,
                errorTv, userEt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter always exists here, because onCreate creates it unconditionally.
        fingerprintActivityPresenter.removeHandler();
    }
}
