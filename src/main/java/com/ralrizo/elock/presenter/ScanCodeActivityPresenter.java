/*
 * Drives the screen that sends a code for a room's lock to a phone number. It fills the title and
 * the model from the launching intent's room and lockId extras. It wires a start-time picker, an
 * end-time picker, duration presets that rewrite the end time, a phone field and an open-lock
 * checkbox into the model, then validates and submits on the send button. Sending first checks the
 * user with queryUser and only on success calls sendScanCodeData, with most result toasts posted a
 * second later on the handler. The input handlers clear the shared error line, and removeHandler
 * drops any toast still waiting.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.ralrizo.elock.contract.ScanCodeActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.ScanCodeActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.LocaleUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.ScanCodeActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.Calendar;
import java.util.Date;

public class ScanCodeActivityPresenter implements ScanCodeActivityContract.Presenter {
    private ScanCodeActivityContract.View view;
    /**
     * Holds the room, lock id, phone number, level flag and the start and end times that the
     * handlers below write and the send button reads.
     */
    private ScanCodeActivityContract.Model model;
    /**
     * Rebuilt on every tap of either time field, so it only refers to the last picker opened.
     */
    private TimePickerView timePickerView;
    private Bundle bundle;
    /**
     * Used only to delay result toasts by one second, so removeHandler can cancel them.
     */
    private Handler handler;

    public ScanCodeActivityPresenter(ScanCodeActivityContract.View view){
        this.view = view;
        this.model = new ScanCodeActivityModel();
        // Handler() binds to the looper of the thread that constructs the presenter, so the
        // delayed toasts run there.
        this.handler = new Handler();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar,ScanCodeActivity activity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                activity.finish();
                // Hides the soft keyboard, which may still be up from the phone field, as the
                // screen closes.
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null)
                    manager.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
            }
            @Override
            public void onRightClick() {
            }
        });
        // Without extras the title keeps its default and the model gets no room or lock id. With
        // room "101", the title becomes "101 - " followed by the localized title string.
        bundle = activity.getIntent().getExtras();
        if(bundle!=null){
            String room = bundle.getString("room");
            titleBar.setTitleText(room+" - "+ValuesUtils.getString(R.string.scan_code_title));
            model.setRoom(room);
            model.setLockId(bundle.getString("lockId"));
        }
    }

    @Override
    public void setStartAndEndTimeText(TextView startTimeTV, TextView endTimeTV) {
        // Shows the start and end dates the model holds before the user picks anything.
        startTimeTV.setText(model.getStartTimeDate());
        endTimeTV.setText(model.getEndTimeDate());
    }

    @Override
    public void startTimeOnClickListener(Context context, TextView startTimeTV,RadioButton oneMonthRB,RadioButton halfYearRB,RadioButton oneYearRB,RadioButton foreverRb,TextView error_tv) {
        startTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置时间范围
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so the picker range runs from 1 January 2000 to
                // 31 December 2500; getInstance keeps the current time of day on both bounds.
                startDate.set(2000, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2500, 11, 31);
                // Opening the picker clears any earlier validation message.
                error_tv.setText("");
                // All six wheels, year through second, are shown without labels; the picker opens
                // at the model's current start time and ignores taps outside it.
                timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A manually chosen start time unchecks every duration preset, so none
                        // stays shown as selected after a custom time.
                        startTimeTV.setText(model.startDate2String(date));
                        oneMonthRB.setChecked(false);
                        halfYearRB.setChecked(false);
                        oneYearRB.setChecked(false);
                        foreverRb.setChecked(false);
                    }
                }).setType(new boolean[]{true, true, true, true, true, true})
                        .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel))
                        .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm))
                        .setContentTextSize(18)
                        .setTitleSize(17)
                        .setTitleText(ValuesUtils.getString(R.string.send_password_tpv_title))
                        .setOutSideCancelable(false)
                        .isCyclic(false)  //是否循环滚动
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a))//设置分割线的颜色
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF))
                        .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF))
                        .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9))
                        .setBgColor(Color.WHITE)
                        .setDate(model.getCalendar(model.getStartTime()))
                        .setRangDate(startDate, endDate) //起始终止年月日设定
                        .setLineSpacingMultiplier(2.0f)
                        .setTextXOffset(0, 20, 50, 0, -20, -40)
                        .setLabel("", "", "", "", "", "")
                        .build();
                timePickerView.show();
            }
        });
    }

    @Override
    public void endTimeOnClickListener(Context context, TextView endTimeTV, RadioButton oneMonthRB, RadioButton halfYearRB, RadioButton oneYearRB, RadioButton foreverRb,TextView error_tv) {
        endTimeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置时间范围
                Calendar startDate = Calendar.getInstance();
                // Same bounds as the start picker.
                startDate.set(2000, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2500, 11, 31);
                error_tv.setText("");
                // Mirrors the start picker but opens at the model's end time. The listener's Date
                // parameter shadows the local Calendar endDate, so inside onTimeSelect endDate is
                // the chosen date.
                timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date endDate, View v) {
                        oneMonthRB.setChecked(false);
                        halfYearRB.setChecked(false);
                        oneYearRB.setChecked(false);
                        foreverRb.setChecked(false);
                        // Set after the unchecks: unchecking the checked preset makes its group apply it again.
                        endTimeTV.setText(model.endDate2String(endDate));
                    }
                }).setType(new boolean[]{true, true, true, true, true, true})
                        .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel))
                        .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm))
                        .setContentTextSize(18)
                        .setTitleSize(17)
                        .setTitleText(ValuesUtils.getString(R.string.send_password_tpv_title))
                        .setOutSideCancelable(false)
                        .isCyclic(false)  //是否循环滚动
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a))//设置分割线的颜色
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF))
                        .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF))
                        .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9))
                        .setBgColor(Color.WHITE)
                        .setDate(model.getCalendar(model.getEndTime()))
                        .setRangDate(startDate, endDate) //起始终止年月日设定
                        .setLineSpacingMultiplier(2.0f)
                        .setTextXOffset(0, 20, 50, 0, -20, -40)
                        .setLabel("", "", "", "", "", "")
                        .build();
                timePickerView.show();
            }
        });
    }

    @Override
    public void radioGroupOnClickListener(RadioGroup radioGroup,TextView endTimeTV,TextView error_tv) {
        // Chinese text gets a wider left inset (90 pt against 35 pt) and right inset (50 pt
        // against 30 pt); the top inset is 30 pt either way, converted to pixels by
        // AdaptScreenUtils.
        if(LocaleUtils.getLanguage().equals("zh")){
            radioGroup.setPadding(AdaptScreenUtils.pt2Px(90),AdaptScreenUtils.pt2Px(30),AdaptScreenUtils.pt2Px(50),AdaptScreenUtils.pt2Px(0));
        }else {
            radioGroup.setPadding(AdaptScreenUtils.pt2Px(35),AdaptScreenUtils.pt2Px(30),AdaptScreenUtils.pt2Px(30),AdaptScreenUtils.pt2Px(0));
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each preset writes its end date from the model; any other id leaves the end text
                // as it is but still clears the error line.
                switch (i){
                    case R.id.one_month_rb:
                        endTimeTV.setText(model.getOneMonthDate());
                        break;

                    case R.id.half_year_rb:
                        endTimeTV.setText(model.getHalfYearDate());
                        break;

                    case R.id.one_year_rb:
                        endTimeTV.setText(model.getOneYearDate());
                        break;

                    case R.id.forever_rb:
                        endTimeTV.setText(model.getForeverDate());
                        break;
                    default:
                        break;
                }
                error_tv.setText("");
            }
        });
    }

    @Override
    public void phoneEditTextOnClickListener(EditText phoneET,TextView error_tv) {
        phoneET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed number is stored on every edit, so a field holding only spaces
                // counts as empty when sending.
                model.setPhoneNumber(phoneET.getText().toString().trim());
                error_tv.setText("");
            }
        });

        //点击时显示光标
        phoneET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The send button hides the cursor, so a tap on the field shows it again.
                phoneET.setCursorVisible(true);
            }
        });
    }

    @Override
    public void openLockCheckBoxOnClickListener(CheckBox openLockCheckBox) {
        openLockCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The model's level flag simply follows the checkbox state.
                if(b){
                    model.setLevel(true);
                }else {
                    model.setLevel(false);
                }
            }
        });
    }

    @Override
    public void sendCodeButtonOnClickListener(Context context, Button sendCodeBtn, TextView error_tv, EditText phoneEt) {
        sendCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps caught by AntiShakeUtils are ignored, so one press cannot start
                // two sends.
                if(AntiShakeUtils.isInvalidClick(view)){
                    return;
                }
                phoneEt.setCursorVisible(false);
                // An empty phone number is reported first, then a start time that is not strictly
                // before the end time. For example, equal start and end times give a difference of
                // 0 and are rejected without any request.
                if(model.getPhoneNumber()!=null&&!model.getPhoneNumber().isEmpty()){
                    if(model.getStartTime()-model.getEndTime()>=0){
                        error_tv.setText(ValuesUtils.getString(R.string.scan_code_tv_error_time));
                    }else {
                        // The user lookup has to succeed before the code is sent; each step
                        // reports through its own callback.
                        model.queryUser(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                model.sendScanCodeData(new IHttpCallBackListener() {
                                    @Override
                                    public void callBackSuccess() {
                                        // The success toast is delayed one second on the handler,
                                        // so removeHandler can still cancel it if the screen is
                                        // left.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                CustomToastUtils.showIconAndText(context,R.drawable.toast_success, ValuesUtils.getString(R.string.scan_code_toast_success));
                                            }
                                        },1000);
                                    }

                                    @Override
                                    public void callBackFail(int reasonCode) {
                                        // Reason code 1 from the send shows the no-permission
                                        // toast at once through the application context; any other
                                        // code shows the general failure a second later.
                                        if(reasonCode==1){
                                            CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(),R.drawable.toast_warning, ValuesUtils.getString(R.string.lock_manage_toast_no_permission));
                                        }else {
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CustomToastUtils.showIconAndText(context,R.drawable.toast_fail, ValuesUtils.getString(R.string.scan_code_toast_fail));
                                                }
                                            },1000);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void callBackFail(int reasonCode) {
                                // From the lookup, code 1 shows the user-missing message and 0 the
                                // general failure, both a second later; any other code shows
                                // nothing.
                                if(reasonCode==1){
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomToastUtils.showIconAndText(context,R.drawable.toast_warning,ValuesUtils.getString(R.string.scan_code_toast_user_no_exist));
                                        }
                                    },1000);
                                }else if(reasonCode==0){
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomToastUtils.showIconAndText(context,R.drawable.toast_fail, ValuesUtils.getString(R.string.scan_code_toast_fail));
                                        }
                                    },1000);
                                }
                            }
                        });
                    }
                }else {
                    error_tv.setText(ValuesUtils.getString(R.string.scan_code_tv_error_phone));
                }
            }
        });
    }

    @Override
    public void removeHandler() {
        // Cancels every delayed toast still queued, so none appears after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
