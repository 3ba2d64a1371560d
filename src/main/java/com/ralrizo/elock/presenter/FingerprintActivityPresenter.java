/*
 * Drives the fingerprint-mode screen. It reads the room and lock identifiers from the launching
 * intent and collects a start and end time, from a picker or a preset radio group, plus a user
 * name and a level flag, all stored in the model. On the open button it checks the time range,
 * shows a loading popup and asks the model to open fingerprint mode. If that request succeeds,
 * mRunnable checks the lock status once a second until it gets a success, a status-1 failure or
 * ten failed checks, then closes the popup and shows a result toast. removeHandler stops any
 * pending check or toast.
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
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AdaptScreenUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.FingerprintActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.FingerprintActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.LocaleUtils;
import com.ralrizo.elock.util.PopupWindowUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.FingerprintActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.Calendar;
import java.util.Date;

public class FingerprintActivityPresenter implements FingerprintActivityContract.Presenter {
    private FingerprintActivityContract.View view;
    private FingerprintActivityContract.Model model;
    private Bundle bundle;
    /**
     * Holds the most recently built picker; each tap on a time label builds a new one and replaces
     * it here.
     */
    private TimePickerView timePickerView;
    /**
     * The no-argument constructor binds this Handler to the Looper of the thread that builds the
     * presenter. It carries both the repeated status checks and the delayed toasts, so clearing it
     * stops both.
     */
    private Handler mHandler = new Handler();

    //声明轮询的Runnable
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            model.getQueryLockStatusData(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    // Success closes the popup at once and shows the toast a second later on
                    // whatever activity is on top; clearing the handler then drops anything still
                    // queued.
                    PopupWindowUtils.setLoadingPopupWindowDismiss();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_success,
                                    ValuesUtils.getString(R.string.fingerprint_toast_success));
                            mHandler.removeCallbacksAndMessages(null);
                        }
                    }, 1000);
                }

                @Override
                public void callBackFail(int status) {
                    // The count goes up before the limit test, so with a count starting at 0 the
                    // first nine failures give 1 to 9 and retry. The tenth failure gives 10 and
                    // falls to the else branch, for at most ten checks about a second apart.
                    model.setQueryTime(model.getQueryTime() + 1);
                    if (model.getQueryTime() < 10) {
                        // Status 0 is treated as not yet known and checked again in a second.
                        // Status 1 ends the poll with the failure toast. Any other status matches
                        // neither branch, so no repost is made.
                        if (status == 0){
                            mHandler.postDelayed(mRunnable, 1000);
                        }else if (status == 1){
                            PopupWindowUtils.setLoadingPopupWindowDismiss();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_fail,
                                            ValuesUtils.getString(R.string.fingerprint_toast_fail));
                                    mHandler.removeCallbacksAndMessages(null);
                                }
                            }, 1000);
                        }
                    } else {
                        // Reached on the tenth failed check whatever the status; it ends the same
                        // way as a status-1 failure.
                        PopupWindowUtils.setLoadingPopupWindowDismiss();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_fail,
                                        ValuesUtils.getString(R.string.fingerprint_toast_fail));
                                mHandler.removeCallbacksAndMessages(null);
                            }
                        }, 1000);
                    }
                }
            });
        }
    };

    /**
     * Each presenter builds its own model, so all form state lives only as long as this presenter.
     */
    public FingerprintActivityPresenter(FingerprintActivityContract.View view) {
        this.view = view;
        model = new FingerprintActivityModel();
    }

    @Override
    public void titleBarListener(CustomTitleBar customTitleBar, FingerprintActivity fingerprintActivity) {
        // The left title button closes the screen and then hides the soft keyboard using the title
        // bar's window token. The right button does nothing.
        customTitleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                fingerprintActivity.finish();
                // getSystemService can return null, so the hide call is guarded.
                InputMethodManager imm = (InputMethodManager) fingerprintActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(customTitleBar.getWindowToken(), 0);
                }
            }

            @Override
            public void onRightClick() {
            }
        });

        // Extras expected: "room", "lockId" and "lockHardwareId". Without extras the title and
        // model identifiers are left unchanged.
        bundle = fingerprintActivity.getIntent().getExtras();
        if (bundle != null) {
            customTitleBar.setTitleText(bundle.getString("room") + " - " + ValuesUtils.getString(R.string.fingerprint_title));
            // String.valueOf turns a missing key into the text "null" rather than a null
            // reference, while lockHardwareId below stays null if absent.
            model.setRoom(String.valueOf(bundle.get("room")));
            model.setLockId(String.valueOf(bundle.get("lockId")));
            model.setLockHardwareId(bundle.getString("lockHardwareId"));
        }
    }

    @Override
    public void setStartAndEndTimeText(TextView startTv, TextView endTv) {
        // Shows the model's current times, which are also the positions the pickers open at
        // through getCalendar.
        startTv.setText(model.getStartTimeDate());
        endTv.setText(model.getEndTimeDate());
    }

    @Override
    public void startTimeOnClickListener(Context context, TextView startTv, RadioButton rb1,
                                         RadioButton rb2, RadioButton rb3, RadioButton rb4, TextView errorTv) {
        startTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar.getInstance() keeps the current time of day, and months are zero-based:
                // 0 is January and 11 is December. So the range runs from 1 January 2000 to 31
                // December 2500 at the present clock time.
                Calendar calendarMin = Calendar.getInstance();
                calendarMin.set(2000, 0, 1);
                Calendar calendarMax = Calendar.getInstance();
                calendarMax.set(2500, 11, 31);
                errorTv.setText("");
                // All six wheels (year through second) are shown with empty unit labels and
                // per-wheel horizontal offsets. Tapping outside does not dismiss the picker, and
                // the wheels do not wrap around.
                timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        startTv.setText(model.startDate2String(date));
                        // Choosing a custom start clears every preset button, since the presets
                        // only describe end dates.
                        rb1.setChecked(false);
                        rb2.setChecked(false);
                        rb3.setChecked(false);
                        rb4.setChecked(false);
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, true})
                        .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel))
                        .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm))
                        .setContentTextSize(18)
                        .setTitleSize(17)
                        .setTitleText(ValuesUtils.getString(R.string.send_password_tpv_title))
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a))
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF))
                        .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF))
                        .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9))
                        .setBgColor(Color.WHITE)
                        .setDate(model.getCalendar(model.getStartTime()))
                        .setRangDate(calendarMin, calendarMax)
                        .setLineSpacingMultiplier(2.0f)
                        .setTextXOffset(0, 20, 50, 0, -20, -40)
                        .setLabel("", "", "", "", "", "")
                        .build();
                // A fresh picker is built and shown on every tap, opening at the model's stored
                // start time.
                timePickerView.show();
            }
        });
    }

    @Override
    public void endTimeOnClickListener(Context context, TextView endTv, RadioButton rb1,
                                       RadioButton rb2, RadioButton rb3, RadioButton rb4, TextView errorTv) {
        endTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same 2000-to-2500 range as the start picker, with the same time-of-day
                // carry-over.
                Calendar calendarMin = Calendar.getInstance();
                calendarMin.set(2000, 0, 1);
                Calendar calendarMax = Calendar.getInstance();
                calendarMax.set(2500, 11, 31);
                errorTv.setText("");
                // Opens at the model's stored end time; confirming formats the date through
                // endDate2String.
                timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        rb1.setChecked(false);
                        rb2.setChecked(false);
                        rb3.setChecked(false);
                        rb4.setChecked(false);
                        // Set after the unchecks: unchecking the checked preset makes its group apply it again.
                        endTv.setText(model.endDate2String(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, true, true, true})
                        .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel))
                        .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm))
                        .setContentTextSize(18)
                        .setTitleSize(17)
                        .setTitleText(ValuesUtils.getString(R.string.send_password_tpv_title))
                        .setOutSideCancelable(false)
                        .isCyclic(false)
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a))
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF))
                        .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF))
                        .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9))
                        .setBgColor(Color.WHITE)
                        .setDate(model.getCalendar(model.getEndTime()))
                        .setRangDate(calendarMin, calendarMax)
                        .setLineSpacingMultiplier(2.0f)
                        .setTextXOffset(0, 20, 50, 0, -20, -40)
                        .setLabel("", "", "", "", "", "")
                        .build();
                timePickerView.show();
            }
        });
    }

    @Override
    public void radioGroupOnClickListener(RadioGroup radioGroup, TextView endTimeTv, TextView errorTv) {
        // The left and right padding depend on the language: 90/50 pt for "zh", 35/30 pt
        // otherwise, with 30 pt on top in both cases.
        if (LocaleUtils.getLanguage().equals("zh")) {
            radioGroup.setPadding(AdaptScreenUtils.pt2Px(90), AdaptScreenUtils.pt2Px(30),
                    AdaptScreenUtils.pt2Px(50), AdaptScreenUtils.pt2Px(0));
        } else {
            radioGroup.setPadding(AdaptScreenUtils.pt2Px(35), AdaptScreenUtils.pt2Px(30),
                    AdaptScreenUtils.pt2Px(30), AdaptScreenUtils.pt2Px(0));
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each preset writes its model-computed end date into the end label. An id not
                // listed, such as one reported when the group is cleared, leaves the label as it
                // is.
                switch (checkedId) {
                    case R.id.one_month_rb:
                        endTimeTv.setText(model.getOneMonthDate());
                        break;
                    case R.id.half_year_rb:
                        endTimeTv.setText(model.getHalfYearDate());
                        break;
                    case R.id.one_year_rb:
                        endTimeTv.setText(model.getOneYearDate());
                        break;
                    case R.id.forever_rb:
                        endTimeTv.setText(model.getForeverDate());
                        break;
                }
                // The error text is cleared on every change, whichever id arrives.
                errorTv.setText("");
            }
        });
    }

    @Override
    public void userEditTextListener(EditText userEt) {
        userEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stored trimmed after every edit, so the model always holds the current name
                // without surrounding spaces.
                model.setUserName(userEt.getText().toString().trim());
            }
        });
        userEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping shows the cursor again; the open button hides it.
                userEt.setCursorVisible(true);
            }
        });
    }

    @Override
    public void openLockCheckBoxOnClickListener(CheckBox autoCheckBox) {
        autoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The model's level flag simply mirrors the checkbox state.
                if (isChecked) {
                    model.setLevel(true);
                } else {
                    model.setLevel(false);
                }
            }
        });
    }

    @Override
    public void openFingerprintBtnListener(Context context, Button openLockBtn, TextView errorTv, EditText userEt) {
        openLockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects a repeated tap that AntiShakeUtils counts as invalid, before any state
                // changes.
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                userEt.setCursorVisible(false);
                // The start must be strictly before the end. For example, equal start and end give
                // 0 and are rejected, as is any start later than the end.
                if (model.getStartTime() - model.getEndTime() >= 0) {
                    errorTv.setText(ValuesUtils.getString(R.string.fingerprint_tv_error_time));
                } else {
                    // While a loading popup is already showing, a new tap starts no second request
                    // or poll.
                    if (!PopupWindowUtils.getIsShowLoadingPopupWindow()){
                        // The popup shows from the request on, anchored to userEt at offsets 200
                        // and -380.
                        PopupWindowUtils.showLoadingPopupWindow(context, ValuesUtils.getString(R.string.fingerprint_toast_progress),
                                userEt,200,-380);
                        // Success starts the status poll a second later. Failure closes the popup
                        // and shows the failure toast a second later, with no polling.
                        model.getOpenFingerprintModeData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                // Resetting to 0 gives each new poll the full ten checks, even
                                // after an earlier run ended at the limit.
                                model.setQueryTime(0);
                                mHandler.postDelayed(mRunnable,1000);
                            }

                            @Override
                            public void callBackFail(int status) {
                                PopupWindowUtils.setLoadingPopupWindowDismiss();
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Unlike the poll's toasts, this one uses the context
                                        // passed in rather than the top activity.
                                        CustomToastUtils.showIconAndText(context, R.drawable.toast_fail,
                                                ValuesUtils.getString(R.string.fingerprint_toast_fail));
                                    }
                                }, 1000);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void removeHandler() {
        // Drops queued status checks and any toast still waiting to be shown.
        mHandler.removeCallbacksAndMessages(null);
        PopupWindowUtils.setLoadingPopupWindowDismiss();   // the cancelled poll would have closed it
    }
}
