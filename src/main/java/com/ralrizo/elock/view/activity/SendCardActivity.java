/*
 * Runs the card-issuing screen: validity start and end labels, four period radio buttons, user and
 * card-number inputs, an error label, an open-lock checkbox and a send button. onCreate binds the
 * views and hands each group of them to a SendCardActivityPresenter, including NFC setup. The
 * lifecycle methods switch the presenter's NFC foreground dispatch on in onResume and off in
 * onPause. A scanned tag then comes back through onNewIntent, which passes it to the presenter to
 * fill the card-number field. onDestroy removes the presenter's handler.
 */
package com.ralrizo.elock.view.activity;

import android.content.Intent;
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
import com.ralrizo.elock.contract.SendCardActivityContract;
import com.ralrizo.elock.presenter.SendCardActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * @Desc 发卡
 */
public class SendCardActivity extends BaseActivity implements SendCardActivityContract.View {

    private SendCardActivityPresenter sendCardActivityPresenter;
    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.card_start_time_tv)
    TextView cardStartTimeTv;
    @BindView(R.id.card_end_time_tv)
    TextView cardEndTimeTv;
    @BindView(R.id.one_month_rb)
    RadioButton oneMonthRb;
    @BindView(R.id.half_year_rb)
    RadioButton halfYearRb;
    @BindView(R.id.one_year_rb)
    RadioButton oneYearRb;
    @BindView(R.id.forever_rb)
    RadioButton foreverRb;
    @BindView(R.id.card_rg)
    RadioGroup cardRg;
    @BindView(R.id.card_number_et)
    EditText cardNumberEt;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.open_lock_cb)
    CheckBox openLockCb;
    @BindView(R.id.send_card_btn)
    Button sendCardBtn;
    @BindView(R.id.user_et)
    EditText userEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_card);
        // Binding must come after setContentView and before any presenter call, since every call
        // below takes bound view fields.
        ButterKnife.bind(this);
        sendCardActivityPresenter = new SendCardActivityPresenter(this);
        sendCardActivityPresenter.titleBarListener(titleBar, this);
        /**
         * 根据传入时间动态展示出开始时间和结束时间
         */
        sendCardActivityPresenter.setStartAndEndTimeText(cardStartTimeTv,cardEndTimeTv);
        /**
         * 初始化NFC读卡配置
         */
        sendCardActivityPresenter.initNFC(this);

        /**
         * 开始时间与结束时间的点击事件的判断
         */
        sendCardActivityPresenter.startTimeOnClickListener(this,cardStartTimeTv,oneMonthRb,halfYearRb,oneYearRb,foreverRb,errorTv);
        // The end-time handler shares the four period buttons and the error label with the
        // start-time handler.
        sendCardActivityPresenter.endTimeOnClickListener(this,cardEndTimeTv,oneMonthRb,halfYearRb,oneYearRb,foreverRb,errorTv);

        // The period group is given only the end-time label and the error label.
        sendCardActivityPresenter.radioGroupOnClickListener(cardRg,cardEndTimeTv,errorTv);
        // The user input is wired without the error label, unlike the card-number input on the
        // next line.
        sendCardActivityPresenter.userEditTextListener(userEt);
        sendCardActivityPresenter.cardEditTextOnClickListener(cardNumberEt,errorTv);
        sendCardActivityPresenter.openLockCheckBoxOnClickListener(openLockCb);
        // The send handler receives both inputs: the user field first, then the card number.
        sendCardActivityPresenter.sendCardButtonOnClickListener(this,sendCardBtn,errorTv,userEt,cardNumberEt);
    }


    @Override
    protected void onResume() {
        // Foreground dispatch is enabled each time the screen resumes and disabled again in
        // onPause, so tag intents come to this activity only while it is in front.
        super.onResume();
        /**
         * 通过enableForegroundDispatch方法设置前台的tag监听。
         * 使得当前app在界面停留时，具备接收tag数据的能力，当nfc设备扫描到tag时该activity就会被启动
         */
        sendCardActivityPresenter.enableForegroundDispatch(this);

    }

    @Override
    protected void onPause() {
        // The disable call is the counterpart of the enable call in onResume.
        super.onPause();
        /**
         * 在退出前关闭监听
         */
        sendCardActivityPresenter.disableForegroundDispatch(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Handler cleanup runs once, when the activity is destroyed.
        sendCardActivityPresenter.removeHandler();
    }

    /**
     * 系统回调函数
     * 在onResume中通过enableForegroundDispatch方法设置前台的tag监听，
     * 当onNewIntent调用后，再在该接口中执行读卡逻辑
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is passed through as delivered, together with the card-number input and the
        // error label.
        sendCardActivityPresenter.readCardId(this,intent,cardNumberEt,errorTv
        );
    }
}
