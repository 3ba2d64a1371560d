/*
 * Check-in screen: it binds the date, guest list, option and input views and forwards every piece
 * of behaviour to one presenter. onCreate sets up NFC first, then passes groups of views to the
 * presenter in a fixed order. Each lifecycle callback forwards to a matching presenter call:
 * resume and pause turn foreground dispatch on and off, a new intent is handed over with the card
 * number field, restart refreshes the client list, and destroy removes the handler. The presenter
 * is the shared state that all these callbacks reach.
 */
package com.ralrizo.elock.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.CheckInContract;
import com.ralrizo.elock.presenter.CheckInPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class CheckInActivity extends BaseActivity implements CheckInContract.View {
    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.client_list_rv)
    RecyclerView clientListRv;
    @BindView(R.id.add_client_btn)
    Button addClientBtn;
    @BindView(R.id.checkIn_rg)
    RadioGroup checkInRg;
    @BindView(R.id.online_card_rb)
    RadioButton onlineCardRb;
    @BindView(R.id.online_password_et)
    EditText onlinePasswordEt;
    @BindView(R.id.random_btn)
    Button randomBtn;
    @BindView(R.id.password_input_ll)
    LinearLayout passwordInputLl;
    @BindView(R.id.card_number_et)
    EditText cardNumberEt;
    @BindView(R.id.card_input_ll)
    LinearLayout cardInputLl;
    @BindView(R.id.phone_email_et)
    EditText phoneEmailEt;
    @BindView(R.id.phone_input_ll)
    LinearLayout phoneInputLl;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.open_lock_cb)
    CheckBox openLockCb;
    @BindView(R.id.send_btn)
    Button sendBtn;
    @BindView(R.id.offline_card_ID)
    TextView offlineCardID;
    @BindView(R.id.offline_card_building)
    TextView offlineCardBuilding;
    @BindView(R.id.offline_card_room)
    TextView offlineCardRoom;
    @BindView(R.id.offline_card_floor)
    TextView offlineCardFloor;
    @BindView(R.id.offline_card_start_time)
    TextView offlineCardStartTime;
    @BindView(R.id.offline_card_end_time)
    TextView offlineCardEndTime;
    @BindView(R.id.offline_card_info_ll)
    LinearLayout offlineCardInfoLl;

    /**
     * Created in onCreate; every later lifecycle callback uses it, so it must never be replaced
     * after creation.
     */
    private CheckInPresenter checkInPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in);
        ButterKnife.bind(this);

        checkInPresenter = new CheckInPresenter(this);
        checkInPresenter.titleBarListener(titleBar, this);
        // onCreate always runs before the first onResume, so this setup is done before dispatch is
        // first enabled.
        checkInPresenter.initNFC(this);
        // The send button is passed in with the time views, so the time setup can act on it too.
        checkInPresenter.setStartAndEndTimeText(this, startTimeTv, endTimeTv, sendBtn);
        checkInPresenter.startTimeOnClickListener(this, startTimeTv);
        checkInPresenter.endTimeOnClickListener(this, endTimeTv);
        checkInPresenter.clientListRecyclerViewListener(this, clientListRv);
        checkInPresenter.addClientBtnListener(this, addClientBtn);
        // One listener receives every input panel, the offline-card text views and the related
        // inputs, so a single change of option can reach all the views that differ between
        // options.
        checkInPresenter.radioGroupListener(checkInRg, passwordInputLl, cardInputLl, phoneInputLl, offlineCardInfoLl, errorTv, sendBtn, cardNumberEt, offlineCardID, offlineCardBuilding, offlineCardRoom, offlineCardFloor, offlineCardStartTime, offlineCardEndTime, phoneEmailEt);
        checkInPresenter.randomBtnAndPasswordInputListener(onlinePasswordEt, randomBtn);
        checkInPresenter.cardInputAndPhoneInputListener(cardNumberEt, phoneEmailEt, errorTv);
        checkInPresenter.openLockCheckBoxListener(openLockCb);
        // The send handler shares the same error view that the card and phone input listener
        // reports to.
        checkInPresenter.sendButtonListener(this, sendBtn, errorTv);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs only on a return from the stopped state, so it refreshes the guest list after
        // another screen was on top.
        checkInPresenter.refreshClientListData();
    }

    /**
     * 当该Activty可见时，可优先处理NFC卡感应
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Kept paired with the disable in onPause, so dispatch is only requested while this
        // activity is in the foreground.
        checkInPresenter.enableForegroundDispatch(this);
    }

    /**
     * 当该Activity失去焦点时，需要为其他Activity释放NFC资源调度权
     */
    @Override
    protected void onPause() {
        super.onPause();
        checkInPresenter.disableForegroundDispatch(this);
    }

    /**
     * 读取卡ID
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The presenter gets the new intent directly; getIntent() still returns the launch intent,
        // because setIntent is not called. The card id is written into the card number field.
        checkInPresenter.readCardId(this, intent, cardNumberEt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's handler as the final step of teardown, after the platform's own
        // onDestroy.
        checkInPresenter.removeHandler();
    }
}
