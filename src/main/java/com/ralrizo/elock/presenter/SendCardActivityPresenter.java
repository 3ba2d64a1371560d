/*
 * Drives the send-card screen by wiring its title bar, date pickers, end-time presets, text
 * fields, checkbox and NFC reading so that each input is copied into the model, then validates and
 * sends the card data when the send button is pressed. A successful send starts a lock-status poll
 * on this presenter's handler. QueryLockStatusRunnable runs each query through the model, and
 * QueryLockStatusCallback either reposts it or ends the poll with a delayed toast; both share this
 * presenter's handler and model. initNFC must run before enableForegroundDispatch, since the
 * dispatch calls do nothing while the adapter is null.
 */
package com.ralrizo.elock.presenter;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.SendCardActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.SendCardActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.LocaleUtils;
import com.ralrizo.elock.util.PopupWindowUtils;
import com.ralrizo.elock.util.StringUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.SendCardActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.Calendar;
import java.util.Date;

/**
 * << 发送卡片的Presenter>>
 *
 */
public class SendCardActivityPresenter implements SendCardActivityContract.Presenter {
    /**
     * Package-visible so the poll classes can update the query count and run queries on the same
     * model the screen fills.
     */
    SendCardActivityContract.Model model;
    private SendCardActivityContract.View view;
    private Bundle bundle;
    private TimePickerView timePickerView;

    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;
    private IntentFilter[] mFilters;
    private String[][] mTechLists;

    /**
     * Every delayed poll round and toast is queued here, so one removeCallbacksAndMessages(null)
     * call cancels them all; the constructor replaces this instance before any use.
     */
    Handler handler = new Handler();
    /**
     * A single instance serves every poll round, so the callback can repost it and clearing the
     * handler removes it.
     */
    Runnable runnable = new QueryLockStatusRunnable(this);

    public SendCardActivityPresenter(SendCardActivityContract.View view) {
        this.view = view;
        this.model = new SendCardActivityModel();
        handler = new Handler();
    }

    /**
     * titleBar的监听
     *
     * @param titleBar
     * @param sendCardActivity
     */
    @Override
    public void titleBarListener(final CustomTitleBar titleBar, final SendCardActivity sendCardActivity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            @Override
            public void onLeftClick() {
                //返回
                sendCardActivity.finish();
                // The keyboard is hidden with the title bar's window token after finish is
                // requested, so it does not stay open once the screen closes.
                InputMethodManager imm = (InputMethodManager) sendCardActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
                }
            }

            @Override
            public void onRightClick() {
            }
        });
        // Without extras the title keeps its default text and the model keeps its own room and
        // lock values.
        bundle = sendCardActivity.getIntent().getExtras();
        if (null != bundle) {
            titleBar.setTitleText(bundle.getString("room") + " - " + ValuesUtils.getString(R.string.send_card_title));
            // String.valueOf on the raw extra turns a non-String value such as a number into text
            // and a missing one into the text "null", whereas getString gives null in both cases.
            model.setRoom(String.valueOf(bundle.get("room")));
            model.setLockId(String.valueOf(bundle.get("lockId")));
            model.setLockHardwareId(bundle.getString("lockHardwareId"));
        }
    }

    @Override
    public void setStartAndEndTimeText(TextView startTimeText, TextView endTimeText) {
        // Shows the model's current start and end times, which the send button later compares.
        startTimeText.setText(model.getStartTimeDate());
        endTimeText.setText(model.getEndTimeDate());
    }

    /**
     * 初始化nfc
     */
    @Override
    public void initNFC(SendCardActivity sendCardActivity) {
        // 获取 NfcAdapter
        // 需要判断手机是否支持NFC
        nfcAdapter = NfcAdapter.getDefaultAdapter(sendCardActivity);
        // The pending intent points back at SendCardActivity, so a tag found while foreground
        // dispatch is enabled comes to this screen as a new intent for readCardId.
        pendingIntent = PendingIntent.getActivity(sendCardActivity, 0, new Intent(sendCardActivity, SendCardActivity.class), 0);

        // The filters cover NDEF, tech and plain tag discovery, the same three actions readCardId
        // accepts. Each tech list below names a single technology, so a tag that has any one of
        // the six matches.
        mFilters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)};

        // 允许扫描的标签类型
        mTechLists = new String[][]{new String[]{IsoDep.class.getName()}, new String[]{NfcA.class.getName()},
                new String[]{NfcB.class.getName()}, new String[]{NfcV.class.getName()},
                new String[]{NfcF.class.getName()}, new String[]{Ndef.class.getName()}};
    }

    @Override
    public void enableForegroundDispatch(SendCardActivity sendCardActivity) {
        // getDefaultAdapter returns null on devices without NFC, so nothing is registered on such
        // devices, when NFC is switched off, or when initNFC has not run.
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            //设置响应NFC的优先级
            nfcAdapter.enableForegroundDispatch(sendCardActivity, pendingIntent, mFilters, mTechLists);
        }
    }

    @Override
    public void disableForegroundDispatch(SendCardActivity sendCardActivity) {
        // Uses the same check as enableForegroundDispatch, so if NFC was switched off in the
        // meantime the disable call is skipped.
        if (nfcAdapter != null && nfcAdapter.isEnabled()) {
            //恢复默认状态
            nfcAdapter.disableForegroundDispatch(sendCardActivity);
        }
    }

    /**
     * 读取卡id
     *
     * @param sendCardActivity
     */
    @Override
    public void readCardId(SendCardActivity sendCardActivity, Intent intent, EditText cardEt, TextView cardErrorTip) {
        // Storing the new intent first makes the getIntent calls below read the tag intent, not
        // the one that started the activity.
        sendCardActivity.setIntent(intent);
        String action = sendCardActivity.getIntent().getAction();
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action) || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action) || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            //读取UID 就从下面的代码进入
            Tag tag = sendCardActivity.getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // The tag's UID bytes, not any NDEF content, become the card number as hex text.
            byte[] tagId = tag.getId();
            String id = StringUtils.ByteArrayToHexString(tagId);
            model.setCardNumber(id);
            // When cardEditTextOnClickListener has been set, writing the id into the field also
            // fires its TextWatcher, which stores the trimmed text in the model again and clears
            // the tip.
            cardEt.setText(id);
            cardErrorTip.setText("");
        }
    }

    @Override
    public void startTimeOnClickListener(final Context context, final TextView startTimeText, final RadioButton oneMonth, final RadioButton halfYear, final RadioButton oneYear, final RadioButton forever, final TextView endTimeErrorText) {
        startTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal1 = Calendar.getInstance();
                // Picker range is 1 January 2000 to 31 December 2500; Calendar months are
                // zero-based (0 is January, 11 is December), and set leaves the current time of
                // day in place.
                cal1.set(2000, 0, 1);
                Calendar cal2 = Calendar.getInstance();
                cal2.set(2500, 11, 31);
                // Opening a picker clears any earlier time or card error, because both errors use
                // this label.
                endTimeErrorText.setText("");
                // A new picker is built on every click and replaces the one held in
                // timePickerView.
                timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date date, View v) {
                        startTimeText.setText(model.startDate2String(date));
                        // Unchecking the checked preset fires the radio group listener with its
                        // id, so the end label is rewritten with that preset's date and the error
                        // is cleared.
                        oneMonth.setChecked(false);
                        halfYear.setChecked(false);
                        oneYear.setChecked(false);
                        forever.setChecked(false);
                    }
                })
                        //年月日时分秒
                        .setType(new boolean[]{true, true, true, true, true, true})
                        .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel))//取消按钮文字
                        .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm))//确认按钮文字
                        .setContentTextSize(18)//滚轮文字大小
                        .setTitleSize(17)//标题文字大小
                        .setTitleText(ValuesUtils.getString(R.string.send_password_tpv_title))//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a))//设置分割线的颜色
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF))//确定按钮文字颜色
                        .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF))//取消按钮文字颜色
                        .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9))//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setDate(model.getCalendar(model.getStartTime()))//默认选中开始时间
                        .setRangDate(cal1, cal2)//起始终止年月日设定
                        .setLineSpacingMultiplier(2.0f)
                        .setTextXOffset(0, 20, 50, 0, -20, -40)
                        .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                        .build();
                timePickerView.show();
            }
        });
    }

    @Override
    public void endTimeOnClickListener(final Context context, final TextView endTimeText, final RadioButton oneMonth, final RadioButton halfYear, final RadioButton oneYear, final RadioButton forever, final TextView endTimeErrorText) {
        endTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same 2000 to 2500 range as the start picker; this picker differs only in its
                // listener and in opening on the model's end time.
                Calendar cal1 = Calendar.getInstance();
                cal1.set(2000, 0, 1);
                Calendar cal2 = Calendar.getInstance();
                cal2.set(2500, 11, 31);
                endTimeErrorText.setText("");
                timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        oneMonth.setChecked(false);
                        halfYear.setChecked(false);
                        oneYear.setChecked(false);
                        forever.setChecked(false);
                        // Set after the unchecks: unchecking the checked preset makes its group apply it again.
                        endTimeText.setText(model.endDate2String(date));
                    }
                })
                        //年月日时分秒
                        .setType(new boolean[]{true, true, true, true, true, true})
                        .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel))//取消按钮文字
                        .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm))//确认按钮文字
                        .setContentTextSize(18)//滚轮文字大小
                        .setTitleSize(17)//标题文字大小
                        .setTitleText(ValuesUtils.getString(R.string.send_password_tpv_title))//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(false)//是否循环滚动
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a))//设置分割线的颜色
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF))//确定按钮文字颜色
                        .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF))//取消按钮文字颜色
                        .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9))//标题背景颜色
                        .setBgColor(Color.WHITE)//滚轮背景颜色
                        .setDate(model.getCalendar(model.getEndTime()))//默认选中结束时间
                        .setRangDate(cal1, cal2)//起始终止年月日设定
                        .setLineSpacingMultiplier(2.0f)
                        .setTextXOffset(0, 20, 50, 0, -20, -40)
                        .setLabel("", "", "", "", "", "")//设置空字符串以隐藏单位提示   hide label
                        .build();
                timePickerView.show();
            }
        });
    }

    @Override
    public void radioGroupOnClickListener(RadioGroup radioGroup, final TextView endTimeText, final TextView endTimeErrorText) {
        // Chinese labels get wider side padding, 90 and 50 pt against 35 and 30 pt, and pt2Px
        // converts these to pixels for the current screen.
        if (LocaleUtils.getLanguage().equals("zh")) {
            radioGroup.setPadding(AdaptScreenUtils.pt2Px(90), AdaptScreenUtils.pt2Px(30), AdaptScreenUtils.pt2Px(50), AdaptScreenUtils.pt2Px(0));
        } else {
            radioGroup.setPadding(AdaptScreenUtils.pt2Px(35), AdaptScreenUtils.pt2Px(30), AdaptScreenUtils.pt2Px(30), AdaptScreenUtils.pt2Px(0));
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each preset shows a date taken from the model. Any other id, such as -1 when
                // nothing is checked, leaves the label unchanged but still clears the error below.
                switch (checkedId) {
                    case R.id.one_month_rb:
                        //1个月后
                        endTimeText.setText(model.getOneMonthDate());
                        break;
                    case R.id.half_year_rb:
                        //半年后
                        endTimeText.setText(model.getHalfYearDate());
                        break;
                    case R.id.one_year_rb:
                        //1年后
                        endTimeText.setText(model.getOneYearDate());
                        break;
                    case R.id.forever_rb:
                        //永久
                        endTimeText.setText(model.getForeverDate());
                        break;
                }
                endTimeErrorText.setText("");
            }
        });
    }

    @Override
    public void userEditTextListener(final EditText userName) {
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed text on every edit, so the model holds the current name
                // without surrounding spaces.
                model.setUserName(userName.getText().toString().trim());
            }
        });
        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userName.setCursorVisible(true);
            }
        });
    }

    @Override
    public void cardEditTextOnClickListener(final EditText cardId, final TextView cardErrorTip) {
        cardId.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String number = cardId.getText().toString();
                // A typed number replaces whatever the NFC reader stored, and editing clears the
                // card error tip.
                model.setCardNumber(number.trim());
                cardErrorTip.setText("");

            }
        });
        cardId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardId.setCursorVisible(true);
            }
        });
    }

    @Override
    public void openLockCheckBoxOnClickListener(CheckBox openLockCb) {
        openLockCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The model's level flag follows the checkbox state on every change.
                if (isChecked) {
                    //选中
                    model.setLevel(true);
                } else {
                    //未选中
                    model.setLevel(false);
                }
            }
        });
    }

    /**
     * 发送卡片按钮点击事件
     *
     * @param sendCardButton
     */
    @Override
    public void sendCardButtonOnClickListener(final Context context, Button sendCardButton, final TextView endTimeErrorText, final EditText userEt, final EditText cardEt) {
        sendCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are dropped before any validation or network call.
                if (AntiShakeUtils.isInvalidClick(view)) {
                    //防抖
                    return;
                }
                // Cursors hidden here reappear when the user taps a field, through the click
                // listeners set on the user and card fields.
                userEt.setCursorVisible(false);
                cardEt.setCursorVisible(false);
                //判空
                if (model.getCardNumber() == null || model.getCardNumber().isEmpty()) {
                    // A missing card number is reported in the end-time error label, not in the
                    // card tip, and nothing is sent.
                    endTimeErrorText.setText(ValuesUtils.getString(R.string.send_card_tv_error_card));
                } else {
                    // The end time must be strictly later than the start. Equal times give 0 and
                    // are rejected, and a start of 5000 with an end of 4000 gives 1000, which is
                    // also rejected.
                    long result = model.getStartTime() - model.getEndTime();
                    if (result >= 0) {
                        endTimeErrorText.setText(ValuesUtils.getString(R.string.send_card_tv_error_time));
                    } else {
                        // While the loading popup is showing, further presses send nothing, so a
                        // second press cannot start another send and poll.
                        if (PopupWindowUtils.getIsShowLoadingPopupWindow()) {
                            return;
                        }
                        //弹窗
                        PopupWindowUtils.showLoadingPopupWindow(context, ValuesUtils.getString(R.string.send_card_toast_progress), userEt, 200, -300);
                        // On success the popup stays open; the poll's outcome closes it, as do a
                        // send failure and removeHandler.
                        model.sendCardData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                // The retry count restarts at 0 for each send, giving each poll
                                // its full ten queries; the first query runs one second later.
                                model.setQueryTime(0);
                                handler.postDelayed(runnable, 1000);
                            }

                            @Override
                            public void callBackFail(int err) {
                                PopupWindowUtils.setLoadingPopupWindowDismiss();
                                // Error 1 shows the no-permission warning at once on the
                                // application context; any other code shows the failure toast one
                                // second later on the screen's context, and that delayed task does
                                // not clear the handler.
                                if (err == 1) {
                                    CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(), R.drawable.toast_warning, ValuesUtils.getString(R.string.lock_manage_toast_no_permission));
                                } else {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomToastUtils.showIconAndText(context, R.drawable.toast_fail, ValuesUtils.getString(R.string.send_card_toast_fail));
                                        }
                                    }, 1000);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void removeHandler() {
        // Cancels any pending poll round and delayed toast of this screen.
        handler.removeCallbacksAndMessages(null);
        PopupWindowUtils.setLoadingPopupWindowDismiss();   // the cancelled poll would have closed it
    }
}
