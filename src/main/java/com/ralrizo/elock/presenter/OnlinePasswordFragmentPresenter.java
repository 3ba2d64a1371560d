/*
 * Wires the send-online-password form to its model: the time pickers, duration presets, text
 * fields and unlock checkbox write their values into the model, and the send button checks them
 * and asks the model to send. After a successful send, the shared handler runs the runnable field
 * once a second to query the lock status, counting attempts in the model. Polling stops on
 * success, on a code-1 failure or after ten attempts; each of these dismisses the loading popup
 * and then shows a toast. Each listener method only installs listeners, so nothing happens until
 * the user acts, and removeHandler cancels any pending poll when the view goes away.
 */
package com.ralrizo.elock.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.OnlinePasswordFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.OnlinePasswordFragmentModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.LocaleUtils;
import com.ralrizo.elock.util.PopupWindowUtils;
import com.ralrizo.elock.util.ValuesUtils;

import java.util.Calendar;
import java.util.Date;

public class OnlinePasswordFragmentPresenter implements OnlinePasswordFragmentContract.Presenter {

    private OnlinePasswordFragmentContract.Model model;
    private OnlinePasswordFragmentContract.View view;
    /**
     * Rebuilt on every tap of either time field, so it only ever refers to the most recently
     * opened picker.
     */
    private TimePickerView timePickerView;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that built
     * the presenter. It is shared by polling and delayed toasts, so any
     * removeCallbacksAndMessages(null) on it also drops a queued poll.
     */
    private Handler handler = new Handler();

    public OnlinePasswordFragmentPresenter(OnlinePasswordFragmentContract.View view) {
        this.view = view;
        model = new OnlinePasswordFragmentModel();
    }

    @Override
    public void setStartAndEndTimeText(TextView startTimeTv, TextView endTimeTv) {
        // Both labels show the model's current start and end dates, the same values that the send
        // check later compares.
        startTimeTv.setText(model.getStartTimeDate());
        endTimeTv.setText(model.getEndTimeDate());
    }

    @Override
    public void startTimeOnClickListener(TextView startTimeText, Context context, RadioButton oneMonthRb, RadioButton halfYearRb, RadioButton oneYearRb, RadioButton foreverRb, TextView errorText) {
        startTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is limited to 1 January 2000 through 31 December 2500. Calendar
                // months are zero-based (0 = January, 11 = December), and set(y, m, d) leaves the
                // time-of-day fields at the current time.
                Calendar startDate = Calendar.getInstance();
                startDate.set(2000, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2500, 11, 31);

                //控件隐藏错误
                errorText.setText("");

                // The picker is built anew on each tap, with six wheels, no unit labels and
                // per-wheel x offsets, and opens on the model's current start time. It cannot be
                // dismissed by tapping outside it.
                timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The send check reads model.getStartTime(), not this label, so the label
                        // alone does not affect validation.
                        startTimeText.setText(model.startDate2String(date));

                        // Unchecking every preset marks the range as custom. If a preset was
                        // checked, the RadioGroup listener fires again with that preset's id,
                        // which rewrites the end-time label.
                        oneMonthRb.setChecked(false);
                        halfYearRb.setChecked(false);
                        oneYearRb.setChecked(false);
                        foreverRb.setChecked(false);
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
                        .setRangDate(startDate, endDate)
                        .setLineSpacingMultiplier(2.0f)
                        .setTextXOffset(0, 20, 50, 0, -20, -40)
                        .setLabel("", "", "", "", "", "")
                        .build();
                // Shows the picker. The selection is only applied when the user confirms, through
                // onTimeSelect above.
                timePickerView.show();
            }
        });
    }

    @Override
    public void endTimeOnClickListener(TextView endTimeText, Context context,RadioButton oneMonthRb, RadioButton halfYearRb, RadioButton oneYearRb, RadioButton foreverRb, TextView errorText) {
        endTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same 2000–2500 range as the start picker, so the two pickers can select
                // the same dates.
                Calendar startDate = Calendar.getInstance();
                startDate.set(2000, 0, 1);
                Calendar endDate = Calendar.getInstance();
                endDate.set(2500, 11, 31);

                //控件隐藏错误
                errorText.setText("");

                // Same picker setup as the start field, but it opens on the model's current end
                // time and writes the end label.
                timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {

                        oneMonthRb.setChecked(false);
                        halfYearRb.setChecked(false);
                        oneYearRb.setChecked(false);
                        foreverRb.setChecked(false);
                        // Set after the unchecks: unchecking the checked preset makes its group apply it again.
                        endTimeText.setText(model.endDate2String(date));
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
                        .setRangDate(startDate, endDate)
                        .setLineSpacingMultiplier(2.0f)
                        .setTextXOffset(0, 20, 50, 0, -20, -40)
                        .setLabel("", "", "", "", "", "")
                        .build();
                timePickerView.show();

            }
        });
    }

    @Override
    public void radioGroupOnClickListener(RadioGroup durationRg, TextView endTimeText, TextView errorText) {
        // Padding depends on the UI language: Chinese gets 90pt left and 50pt right, and other
        // languages get 35pt and 30pt. AdaptScreenUtils.pt2Px converts these to pixels.
        if (LocaleUtils.getLanguage().equals("zh")) {
            durationRg.setPadding(AdaptScreenUtils.pt2Px(90), AdaptScreenUtils.pt2Px(30), AdaptScreenUtils.pt2Px(50), AdaptScreenUtils.pt2Px(0));
        } else {
            durationRg.setPadding(AdaptScreenUtils.pt2Px(35), AdaptScreenUtils.pt2Px(30), AdaptScreenUtils.pt2Px(30), AdaptScreenUtils.pt2Px(0));
        }
        durationRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each preset writes the model's matching end date into the label. When a preset
                // is unchecked programmatically, this listener still receives that preset's id, so
                // its date is applied again. Any other id, such as -1 after the group is cleared,
                // changes nothing.
                switch (i) {
                    case R.id.one_month_rb:
                        endTimeText.setText(model.getOneMonthDate());
                        break;
                    case R.id.half_year_rb:
                        endTimeText.setText(model.getHalfYearDate());
                        break;
                    case R.id.one_year_rb:
                        endTimeText.setText(model.getOneYearDate());
                        break;
                    case R.id.forever_rb:
                        endTimeText.setText(model.getForeverDate());
                        break;
                    default:
                        break;
                }

                //控件隐藏错误
                errorText.setText("");
            }
        });

    }

    /**
     * The watcher stores the trimmed phone text in the model after every edit, including
     * programmatic ones. A click shows the cursor again, which the send button hides.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void phoneEditTextOnClickListener(EditText phoneEt, TextView errorText) {
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means a value of only spaces is stored as an empty string.
                model.setPhoneNumber(phoneEt.getText().toString().trim());
                //控件隐藏错误
                errorText.setText("");
            }
        });

        phoneEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneEt.setCursorVisible(true);
            }
        });
    }

    @Override
    public void passwordEditTextOnClickListener(EditText passwordEt, TextView errorText) {
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because afterTextChanged also fires for setText, the random button's generated
                // password reaches the model through this line as well.
                model.setPassword(passwordEt.getText().toString().trim());
                //控件隐藏错误
                errorText.setText("");
            }
        });

        passwordEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordEt.setCursorVisible(true);
            }
        });
    }

    @Override
    public void randomButtonOnClickListener(Button randomGenerateBt, EditText passwordEt) {
        randomGenerateBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The generated text passes through the password TextWatcher, which stores it in
                // the model and clears the error label.
                passwordEt.setText(model.getRandomPassword());
            }
        });
    }

    @Override
    public void openLockCheckBoxOnClickListener(CheckBox openLockCb) {
        openLockCb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The model's level always mirrors the checkbox state.
                if (isChecked) {
                    model.setLevel(true);
                } else {
                    model.setLevel(false);
                }
            }
        });
    }

    @Override
    public void sendOnlinePasswordOnClickListener(Context context, Button sendBt,  TextView errorText, EditText phoneEt, EditText passwordEt, TextView endTimeText) {
        sendBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //设置防抖
                if (AntiShakeUtils.isInvalidClick(view)) {
                    // Repeated taps within the anti-shake window are ignored and never reach
                    // validation.
                    return;
                }
                // Hides both cursors, and clicking a field shows its cursor again.
                phoneEt.setCursorVisible(false);
                passwordEt.setCursorVisible(false);
                // The checks run in order and show only the first error. The end time must be
                // strictly after the start time: for example, start 1000 and end 1000 gives 0,
                // which is ≥ 0 and rejected. The password must be non-null and non-empty. The
                // phone number is not checked here.
                if (model.getStartTime() - model.getEndTime() >= 0) {
                    errorText.setText(ValuesUtils.getString(R.string.send_password_tv_error_time));
                } else if (model.getPassword() == null || model.getPassword().isEmpty()){
                    errorText.setText(ValuesUtils.getString(R.string.send_password_tv_error_password));
                } else {
                    // Skips the send while a loading popup is already shown, so a second tap
                    // cannot start a parallel send and poll.
                    if (!PopupWindowUtils.getIsShowLoadingPopupWindow()) {
                        //显示pop
                        PopupWindowUtils.showLoadingPopupWindow(context,ValuesUtils.getString(R.string.send_password_toast_loading), endTimeText, 125, -70);
                        // On success the attempt counter resets to 0 and the first status query is
                        // posted 1 second later. A failure dismisses the popup right away.
                        model.sendOnlinePassword(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                //初始化次数
                                model.setQueryTime(0);

                                //查询锁的状态延迟1秒执行
                                handler.postDelayed(runnable, 1000);
                            }

                            @Override
                            public void callBackFail(int code) {
                                PopupWindowUtils.setLoadingPopupWindowDismiss();
                                // Code 1 shows the no-permission warning at once, using the
                                // application context. Any other code shows the generic failure
                                // toast 500 ms later, using the caller's context.
                                if (code == 1) {
                                    CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(), R.drawable.toast_warning, ValuesUtils.getString(R.string.lock_manage_toast_no_permission));
                                } else {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            CustomToastUtils.showIconAndText(context, R.drawable.toast_fail, ValuesUtils.getString(R.string.send_password_toast_fail));
                                        }
                                    }, 500);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Each run sends one lock-status query, and a code-0 failure posts this same runnable again.
     * Polling therefore continues until one of the stop conditions below is met.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            model.queryLockStatus(new IHttpCallBackListener() {

                @Override
                public void callBackSuccess() {
                    //关闭pop
                    PopupWindowUtils.setLoadingPopupWindowDismiss();

                    // Dismisses the popup first, then shows the success toast 1 second later on
                    // whichever activity is on top. It then clears every pending message on the
                    // shared handler.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_success, ValuesUtils.getString(R.string.send_password_toast_success));
                            handler.removeCallbacksAndMessages(null);
                        }
                    }, 1000);

                }

                @Override
                public void callBackFail(int code) {
                    // The counter is incremented before the comparison. After a reset to 0,
                    // failures 1 through 9 can retry, and the tenth failure makes it 10 and ends
                    // polling, so at most ten queries are sent per send.
                    model.setQueryTime(model.getQueryTime() + 1);

                    //若查询次数小于10次则再次查询
                    if (model.getQueryTime() < 10) {
                        // Code 0 means the result is not ready, so the query is retried after 1
                        // second. Code 1 ends with the failure toast.
                        if (code == 0) {
                            //1秒后再次请求结果
                            handler.postDelayed(runnable, 1000);
                        } else if (code == 1) {
                            //关闭pop
                            PopupWindowUtils.setLoadingPopupWindowDismiss();

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_fail, ValuesUtils.getString(R.string.send_password_toast_fail));
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }, 1000);
                        }
                    } else {
                        //关闭pop
                        PopupWindowUtils.setLoadingPopupWindowDismiss();

                        // This is the attempt-limit path. It uses the same dismiss-then-toast
                        // sequence as code 1, so the user sees a failure once ten queries have not
                        // succeeded.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_fail, ValuesUtils.getString(R.string.send_password_toast_fail));
                                handler.removeCallbacksAndMessages(null);
                            }
                        }, 1000);
                    }
                }
            });
        }
    };

    @Override
    public void removeHandler() {
        // Clears every pending poll and delayed toast that was posted on this handler.
        handler.removeCallbacksAndMessages(null);
        PopupWindowUtils.setLoadingPopupWindowDismiss();   // the cancelled poll would have closed it
    }
}
