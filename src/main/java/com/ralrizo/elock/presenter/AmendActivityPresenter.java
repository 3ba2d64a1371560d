/*
 * Drives the screen that amends or cancels an existing lock key: it copies the key's details from
 * the launching intent into an AmendActivityModel, fills the labels, and wires the title bar, the
 * end-time picker and the amend and cancel buttons. The button listeners read the key type and
 * validity times that initTextView stores in the model. Both buttons send their request through
 * the model. When the model reports a non-zero operation type, the presenter polls the lock status
 * through a shared Handler and runnable, picking amend or cancel wording from the show type set
 * before the request. removeHandler drops any pending poll or delayed toast.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.AmendActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.AmendActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.DialogUtils;
import com.ralrizo.elock.util.LoadingToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AmendActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.Calendar;
import java.util.Date;

public class AmendActivityPresenter implements AmendActivityContract.Presenter {
    private TimePickerView timePickerView;                              //时间选择器
    /**
     * Bound to the looper of the thread that builds the presenter; it carries both the status-poll
     * runnable and the delayed result toasts, so one removeCallbacksAndMessages(null) clears all
     * of them.
     */
    Handler handler = new Handler();
    private AmendActivityContract.View view;
    /**
     * Holds the key fields plus the state shared between the button callbacks and the runnable:
     * the retry count, the show type and the operation type reported after a request.
     */
    AmendActivityContract.Model model;
    private Bundle bundle;


    public AmendActivityPresenter(AmendActivityContract.View view) {
        this.view = view;
        // Each presenter creates its own model, so the key data read in initTextView lives only as
        // long as this presenter.
        model = new AmendActivityModel();
    }

    @Override
    public void titleBarListener(CustomTitleBar customTitleBar, AmendActivity amendActivity) {
        // A left tap closes the screen; the right action does nothing.
        customTitleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                amendActivity.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void initTextView(AmendActivity amendActivity, TextView tvKeyType, TextView tvKeyId, TextView tvStartTime, TextView tvEndTime) {
        // Every branch below reads the "type" extra. The start and end labels are filled for any
        // type, while the key type and id labels are set only for the six types listed.
        bundle = amendActivity.getIntent().getExtras();
        model.setType(bundle.getString("type"));
        model.setKeyId(bundle.getInt("keyId"));
        model.setLockId(bundle.getInt("lockId"));
        model.setLockHardwareId(bundle.getString("lockHardwareId"));
        model.setRoom(bundle.getString("room"));
        model.setValidStart(bundle.getLong("validStart"));
        model.setValidUntil(bundle.getLong("validUntil"));
        // Each type copies only the extras that belong to it: a "card" key shows its card number
        // as the id and copies holder data, while "fingerprint" copies no holder or phone fields
        // at all.
        if (bundle.getString("type").equals("onlinePassword")) {
            tvKeyType.setText(ValuesUtils.getString(R.string.amend_label_online_password));
            tvKeyId.setText(String.valueOf(bundle.getInt("keyId")));
            model.setHolder(bundle.getString("holder"));
            model.setCanOpenAntilock(bundle.getBoolean("canOpenAntilock"));
            model.setPhoneCountry(bundle.getString("phoneCountry"));
            model.setPhoneNumber(bundle.getString("phoneNumber"));
        } else if (bundle.getString("type").equals("offlinePassword")) {
            tvKeyType.setText(ValuesUtils.getString(R.string.amend_label_offline_password));
            tvKeyId.setText(String.valueOf(bundle.getInt("keyId")));
            model.setPhoneCountry(bundle.getString("phoneCountry"));
            model.setPhoneNumber(bundle.getString("phoneNumber"));
        } else if (bundle.getString("type").equals("card")) {
            tvKeyType.setText(ValuesUtils.getString(R.string.amend_label_online_card));
            tvKeyId.setText(bundle.getString("cardNumber"));
            model.setHolder(bundle.getString("holder"));
            model.setHolderId(bundle.getString("holderId"));
            model.setCanOpenAntilock(bundle.getBoolean("canOpenAntilock"));
            model.setCardNumber(bundle.getString("cardNumber"));
        } else if (bundle.getString("type").equals("offlineCard")) {
            tvKeyType.setText(ValuesUtils.getString(R.string.amend_label_offline_card));
            tvKeyId.setText(bundle.getString("cardNumber"));
            model.setCardNumber(bundle.getString("cardNumber"));
        } else if (bundle.getString("type").equals("qrcode")) {
            tvKeyType.setText(ValuesUtils.getString(R.string.amend_label_key));
            tvKeyId.setText(String.valueOf(bundle.getInt("keyId")));
            model.setHolder(bundle.getString("holder"));
            model.setHolderId(bundle.getString("holderId"));
            model.setCanOpenAntilock(bundle.getBoolean("canOpenAntilock"));
            model.setPhoneCountry(bundle.getString("phoneCountry"));
            model.setPhoneNumber(bundle.getString("phoneNumber"));
        } else if (bundle.getString("type").equals("fingerprint")) {
            tvKeyType.setText(ValuesUtils.getString(R.string.amend_label_key));
            tvKeyId.setText(String.valueOf(bundle.getInt("keyId")));
        }
        // Formats the same validStart and validUntil values that were stored in the model above.
        tvStartTime.setText(model.getTimeDate(bundle.getLong("validStart")));
        tvEndTime.setText(model.getTimeDate(bundle.getLong("validUntil")));
    }

    @Override
    public void endTimeTvOnClickListener(Context context, TextView endTime, TextView errorTv) {
        endTime.setOnClickListener(view -> {
            Calendar startDate = Calendar.getInstance();    //设置选择器开始项
            // Months count from zero, so this is 1 January 2000; set(year, month, day) keeps the
            // current time of day.
            startDate.set(2000, 0, 1);
            Calendar endDate = Calendar.getInstance();      //设置选择器结束项
            // Month 11 is December, so the last selectable day is 31 December 2500.
            endDate.set(2500, 11, 31);
            // The picker is built again on every tap and opens at the model's validUntil. A new
            // selection clears the error label.
            timePickerView = new TimePickerBuilder(context, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The label shows the chosen time as the model formats it; the amend check
                    // reads the model's validUntil, not this label.
                    endTime.setText(model.endDate2String(date));
                    errorTv.setText("");
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, true})
                    .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel))       //取消按钮文字
                    .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm))      //确认按钮文字
                    .setContentTextSize(18)                         //滚轮文字大小
                    .setTitleSize(17)                               //标题文字大小
                    .setTitleText(ValuesUtils.getString(R.string.send_password_tpv_title))         //标题内容
                    .setOutSideCancelable(false)                    //点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(false)                                //是否循环滚动
                    .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a))  //分割线颜色
                    .setTitleColor(Color.BLACK)                     //标题字体颜色
                    .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF))    //确定按钮文字颜色
                    .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF))    //取消按钮文字颜色
                    .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9))   //标题背景颜色
                    .setBgColor(Color.WHITE)                        //滚轮背景颜色
                    .setDate(model.getCalendar(model.getValidUntil()))//当前选择的时间
                    .setRangDate(startDate, endDate)                //开始、结束时间
                    .setLineSpacingMultiplier(2.0f)                 //滚轮间距
                    .setTextXOffset(0, 20, 50, 0, -20, -40)        //分别设置分隔线之间的中文偏移量（控制年月日时分秒间的相对距离）
                    .setLabel("", "", "", "", "", "")   //分别设置各单位的后缀
                    .build();
            timePickerView.show();
        });
    }

    @Override
    public void cancelBtnOnClickListener(Context context, Button cancelBtn, TextView endTimeTv, TextView errorTv) {
        // An offline card key cannot be cancelled here: the button gets the disabled background,
        // and the click handler below returns early for the same type.
        if (model.getType().equals("offlineCard")) {
            cancelBtn.setBackground(context.getResources().getDrawable(R.drawable.btn_disabled_shap));//禁用按钮颜色
        }
        cancelBtn.setOnClickListener(view -> {
            // Taps that AntiShakeUtils counts as too quick after the last one are ignored.
            if (AntiShakeUtils.isInvalidClick(view)) return;
            if (model.getType().equals("offlineCard")) return;
            DialogUtils.showHintDialog(context, ValuesUtils.getString(R.string.amend_dialog_content), new DialogUtils.IHintDialogListener() {
                @Override
                public void confirmListener() {
                    errorTv.setText("");
                    // Show type 1 makes the polling runnable report with cancel wording; the amend
                    // path sets 0.
                    model.setShowType(1);
                    model.getDeleteKeyData(new IHttpCallBackListener() {
                        @Override
                        public void callBackSuccess() {
                            // With operation type 0 the success toast appears at once; otherwise a
                            // loading toast stays up while the runnable polls the lock status,
                            // starting from a retry count of zero.
                            if (model.getOperationType() == 0) {
                                CustomToastUtils.showIconAndText(context, R.drawable.toast_success, ValuesUtils.getString(R.string.amend_toast_cancel_success));
                            } else {
                                LoadingToastUtils.showLoadingToast(context,ValuesUtils.getString(R.string.amend_toast_delete));
                                model.setQueryTime(0);
                                handler.post(runnable);
                            }
                        }

                        @Override
                        public void callBackFail(int resultCode) {
                            // Result codes map to toasts: 3 is no permission, 1 device busy, 0
                            // failure, 2 the in-use message, and any other code shows nothing. The
                            // permission toast uses the application context instead of the
                            // screen's.
                            if (resultCode == 3) {
                                CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(), R.drawable.toast_warning, ValuesUtils.getString(R.string.lock_manage_toast_no_permission));
                            } else if (resultCode == 1) {
                                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.amend_toast_device_busy));
                            } else if (resultCode == 0) {
                                CustomToastUtils.showIconAndText(context, R.drawable.toast_fail, ValuesUtils.getString(R.string.amend_toast_cancel_fail));
                            } else if (resultCode == 2) {
                                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.amend_toast_use));
                            }
                        }
                    });
                }

                @Override
                public void cancelListener() {

                }
            });
        });
    }

    /**
     * Each run makes one status query and, on failure, either reschedules itself or reports the
     * final result. Because it reposts itself through the shared handler, the loop ends only
     * through the handler clean-up in each outcome or through removeHandler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            model.queryLockStatus(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    // The loading toast is dismissed first. The result toast follows one second
                    // later on whatever activity is on top at that moment, not on the captured
                    // context.
                    LoadingToastUtils.dismissLoadingToast();
                    handler.postDelayed(() -> {
                        if (model.getShowType() == 0) {
                            CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_success, ValuesUtils.getString(R.string.amend_toast_amend_success));
                        } else {
                            CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_success, ValuesUtils.getString(R.string.amend_toast_cancel_success));
                        }
                        // Clears every remaining callback on the handler, including any queued
                        // retry.
                        handler.removeCallbacksAndMessages(null);
                    }, 1000);
                }

                @Override
                public void callBackFail(int resultCode) {
                    // The count starts at 0, so the first failure makes it 1. Code 0 keeps
                    // retrying one second apart until the tenth failure brings it to 10, which
                    // ends polling with the failure toast, so there are at most ten queries.
                    model.setQueryTime(model.getQueryTime() + 1);
                    if (model.getQueryTime() < 10) {
                        // Code 0 retries after one second; code 1 stops at once and reports
                        // failure with amend or cancel wording.
                        if (resultCode == 0) {
                            handler.postDelayed(runnable, 1000);
                        } else if (resultCode == 1) {
                            LoadingToastUtils.dismissLoadingToast();
                            handler.postDelayed(() -> {
                                if (model.getShowType() == 0) {
                                    CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_warning, ValuesUtils.getString(R.string.amend_toast_amend_fail));
                                } else {
                                    CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_warning, ValuesUtils.getString(R.string.amend_toast_cancel_fail));
                                }
                                handler.removeCallbacksAndMessages(null);
                            }, 1000);
                        }
                    }else {
                        // Once the retry limit is reached, failure is reported the same way as for
                        // code 1.
                        LoadingToastUtils.dismissLoadingToast();
                        handler.postDelayed(() -> {
                            if (model.getShowType() == 0) {
                                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_warning, ValuesUtils.getString(R.string.amend_toast_amend_fail));
                            } else {
                                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_warning, ValuesUtils.getString(R.string.amend_toast_cancel_fail));
                            }
                            handler.removeCallbacksAndMessages(null);
                        }, 1000);
                    }
                }
            });
        }
    };

    @Override
    public void amendBtnOnClickListener(Context context, Button amendBtn, TextView amendErr) {
        // An offline card key cannot be amended either: it gets the disabled background, and the
        // click handler returns early.
        if (model.getType().equals("offlineCard")) {
            amendBtn.setBackground(context.getResources().getDrawable(R.drawable.btn_disabled_shap));//禁用按钮颜色
        }
        amendBtn.setOnClickListener(v -> {
            if (AntiShakeUtils.isInvalidClick(v)) return;
            if (model.getType().equals("offlineCard")) return;
            // A start later than the end is rejected before any request is sent: with start 2000
            // and end 1000 the difference of 1000 is above 0, so only the error text is set. Equal
            // times pass.
            if (model.getValidStart() - model.getValidUntil() > 0) {
                amendErr.setText(ValuesUtils.getString(R.string.amend_tv_error_time));
            } else {
                // Show type 0 selects amend wording for the polling result.
                model.setShowType(0);
                model.getChangeKeyData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        // Same split as cancel: operation type 0 gives an immediate success toast,
                        // and any other value starts polling from a zero retry count.
                        if (model.getOperationType() == 0) {
                            CustomToastUtils.showIconAndText(context, R.drawable.toast_success, ValuesUtils.getString(R.string.amend_toast_amend_success));
                        } else {
                            LoadingToastUtils.showLoadingToast(context,ValuesUtils.getString(R.string.amend_toast_amend));
                            model.setQueryTime(0);
                            handler.post(runnable);
                        }
                    }

                    @Override
                    public void callBackFail(int resultCode) {
                        // Codes 1, 0 and 2 match the cancel path. There is no permission branch
                        // here, so any other code shows nothing.
                        if (resultCode == 1) {
                            CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.amend_toast_device_busy));
                        } else if (resultCode == 0) {
                            CustomToastUtils.showIconAndText(context, R.drawable.toast_fail, ValuesUtils.getString(R.string.amend_toast_amend_fail));
                        } else if (resultCode == 2) {
                            CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.amend_toast_use));
                        }
                    }
                });
            }
        });
    }

    @Override
    public void removeHandler() {
        // Drops the queued poll and any delayed result toast, so none of them runs after this
        // call.
        handler.removeCallbacksAndMessages(null);
    }
}
