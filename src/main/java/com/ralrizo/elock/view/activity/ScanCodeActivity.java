/*
 * Holds the form for sending a code: start and end time labels, four period radio buttons (one
 * month, half year, one year and forever), a code input, an error label, an open-lock checkbox and
 * a send button. The activity itself keeps no logic. After binding, onCreate passes these views to
 * a ScanCodeActivityPresenter, one listener setup at a time. onDestroy asks the presenter to
 * remove its handler.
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
import com.ralrizo.elock.contract.ScanCodeActivityContract;
import com.ralrizo.elock.presenter.ScanCodeActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * @Desc 扫描密码
 */
public class ScanCodeActivity extends BaseActivity implements ScanCodeActivityContract.View {

    private ScanCodeActivityPresenter scanCodeActivityPresenter;
    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.code_start_time_tv)
    TextView codeStartTimeTv;
    @BindView(R.id.code_end_time_tv)
    TextView codeEndTimeTv;
    @BindView(R.id.one_month_rb)
    RadioButton oneMonthRb;
    @BindView(R.id.half_year_rb)
    RadioButton halfYearRb;
    @BindView(R.id.one_year_rb)
    RadioButton oneYearRb;
    @BindView(R.id.forever_rb)
    RadioButton foreverRb;
    @BindView(R.id.code_rg)
    RadioGroup codeRg;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.open_lock_cb)
    CheckBox openLockCb;
    @BindView(R.id.send_code_btn)
    Button sendCodeBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        // This must run after setContentView and before the presenter calls, because each of those
        // calls receives the bound view fields.
        ButterKnife.bind(this);
        scanCodeActivityPresenter = new ScanCodeActivityPresenter(this);
        scanCodeActivityPresenter.titleBarListener(titleBar, this);
        /**
         * 根据传入时间动态展示出开始时间和结束时间
         */
        scanCodeActivityPresenter.setStartAndEndTimeText(codeStartTimeTv,codeEndTimeTv);
        /**
         * 开始时间与结束时间的点击事件的判断
         */
        scanCodeActivityPresenter.startTimeOnClickListener(this,codeStartTimeTv,oneMonthRb,halfYearRb,oneYearRb,foreverRb,errorTv);
        // The end-time handler receives the same four period buttons and the same error label as
        // the start-time handler above.
        scanCodeActivityPresenter.endTimeOnClickListener(this,codeEndTimeTv,oneMonthRb,halfYearRb,oneYearRb,foreverRb,errorTv);

        // The radio group is wired together with the end-time label and the error label, not the
        // start-time label.
        scanCodeActivityPresenter.radioGroupOnClickListener(codeRg,codeEndTimeTv,errorTv);
        // The code input shares the error label used by the time and period handlers.
        scanCodeActivityPresenter.phoneEditTextOnClickListener(codeEt,errorTv);
        scanCodeActivityPresenter.openLockCheckBoxOnClickListener(openLockCb);
        // The send handler receives the code input and the error label, and needs this activity as
        // its first argument.
        scanCodeActivityPresenter.sendCodeButtonOnClickListener(this,sendCodeBtn,errorTv,codeEt);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's handler is removed when the activity is destroyed.
        scanCodeActivityPresenter.removeHandler();
    }
}
