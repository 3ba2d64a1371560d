/*
 * Runs the power-settings screen. initSettingData asks the model to load the current settings and,
 * on success, writes them into two switches and three number fields. Listeners then copy each
 * switch change and each trimmed field edit back into the model, so the save checks read the
 * model, not the views. The save button checks that the three fields are non-empty and in range
 * before asking the model to save. It shows the outcome as a toast 500 ms later via the shared
 * Handler, and clearHandler drops any such toast still pending.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.PowerSettingActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.PowerSettingActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.PowerSettingActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class PowerSettingActivityPresenter implements PowerSettingActivityContract.Presenter {

    private PowerSettingActivityContract.View view;
    private PowerSettingActivityContract.Model model;
    /**
     * No-argument Handler, so the delayed toasts run on the looper of the thread that built the
     * presenter.
     */
    private Handler handler;

    public PowerSettingActivityPresenter(PowerSettingActivityContract.View view) {
        this.view = view;
        model = new PowerSettingActivityModel();
        handler = new Handler();
    }

    @Override
    public void titleBarListener(final CustomTitleBar titleBar, final PowerSettingActivity powerSettingActivity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                powerSettingActivity.finish();
                // 关闭界面时隐藏软键盘
                InputMethodManager imm = (InputMethodManager)powerSettingActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
                }
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void initSettingData(final Context context, final Switch backLockSwitch, final Switch encryptionSwitch, final EditText onPowerEt, final EditText offPowerEt, final EditText uploadingEt) {

        // 发送获取电源设置信息请求,更新界面
        model.getSettingData(new IHttpCallBackListener() {
            // If settingViewListener was registered first, these setChecked and setText calls fire
            // its listeners. Those listeners write the same values back into the model and clear
            // the error line.
            @Override
            public void callBackSuccess() {

                // 通过接口返回值决定开关显示
                if(model.isEnable()) {backLockSwitch.setChecked(true);}
                else if(!model.isEnable()) {backLockSwitch.setChecked(false);}

                // Only 2 and 1 are mapped; any other allowCard value leaves the encryption switch
                // as it was.
                if(model.getAllowCard() == 2) {encryptionSwitch.setChecked(true);}
                else if(model.getAllowCard() == 1) {encryptionSwitch.setChecked(false);}

                onPowerEt.setText(model.getOnWaitTime());
                offPowerEt.setText(model.getOffWaitTime());
                uploadingEt.setText(model.getUploadTime());
            }

            // The fail code is ignored; every failure gets the same query-failed toast.
            @Override
            public void callBackFail(int code) {
                // 获取设置信息失败，则提示查询失败
                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils
                        .getString(R.string.power_switch_toast_query_fail));
            }
        });
    }

    @Override
    public void settingViewListener(Switch enableSwitch, Switch encryptionSwitch, final EditText onPowerEt, final EditText offPowerEt, final EditText uploadingEt, final TextView errorTv) {

        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    model.setEnable(true);
                } else {
                    model.setEnable(false);
                }
            }
        });

        // Uses the same 2/1 encoding that initSettingData reads back, so a loaded value and a
        // toggled value share one meaning.
        encryptionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // 按钮打开 allowCard = 2
                    model.setAllowCard(2);
                } else {
                    // 按钮关闭 allowCard = 1
                    model.setAllowCard(1);
                }
            }
        });

        onPowerEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPowerEt.setCursorVisible(true);
            }
        });

        onPowerEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Fields are stored trimmed, so " 30 " is checked and parsed as "30".
                model.setOnWaitTime(onPowerEt.getText().toString().trim());
                errorTv.setText("");
            }
        });

        offPowerEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offPowerEt.setCursorVisible(true);
            }
        });

        offPowerEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                model.setOffWaitTime(offPowerEt.getText().toString().trim());
                errorTv.setText("");
            }
        });

        uploadingEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadingEt.setCursorVisible(true);
            }
        });

        uploadingEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                model.setUploadTime(uploadingEt.getText().toString().trim());
                errorTv.setText("");
            }
        });
    }

    /**
     * Save reads only from the model, so it depends on the watchers from settingViewListener
     * having copied the latest edits.
     */
    @Override
    public void saveButtonOnClickListener(final Context context, Button saveBtn, final EditText onPowerEt, final EditText offPowerEt, final EditText uploadingEt, TextView  errorTv) {
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AntiShakeUtils.isInvalidClick(view)) {  // 防抖处理 保存按钮
                    return;
                }

                // 输入框光标不再闪烁
                onPowerEt.setCursorVisible(false);
                offPowerEt.setCursorVisible(false);
                uploadingEt.setCursorVisible(false);

                // 判断开锁等待时间为空
                if (model.getOnWaitTime().equals("")) {
                    // The equals checks need the model's strings to be non-null, which holds once
                    // loading or a watcher has set them. Checking for empty first means
                    // Integer.valueOf never sees an empty string.
                    errorTv.setText(ValuesUtils.getString(R.string.power_setting_tv_error_on_empty));
                    return;
                }
                // 判断关锁等待时间为空
                if (model.getOffWaitTime().equals("")) {
                    errorTv.setText(ValuesUtils.getString(R.string.power_setting_tv_error_off_empty));
                    return;
                }
                // 判断上传时间为空
                if (model.getUploadTime().equals("")) {
                    errorTv.setText(ValuesUtils.getString(R.string.power_setting_tv_error_upload_empty));
                    return;
                }

                // 开锁等待时间范围要求 0~254
                if (Integer.valueOf(model.getOnWaitTime()) < 0 || Integer.valueOf(model.getOnWaitTime()) > 254) {
                    // Bounds are inclusive: 0 and 254 pass, while -1 and 255 fail. The text must
                    // parse as an int, since Integer.valueOf is applied to it directly.
                    errorTv.setText(ValuesUtils.getString(R.string.power_setting_tv_error_on_scope));
                    return;
                }

                // 关锁等待时间范围要求 0~254
                if (Integer.valueOf(model.getOffWaitTime()) < 0 || Integer.valueOf(model.getOffWaitTime()) > 254) {
                    errorTv.setText(ValuesUtils.getString(R.string.power_setting_tv_error_off_scope));
                    return;
                }

                // 上传时间范围要求 30~65534
                if (Integer.valueOf(model.getUploadTime()) < 30 || Integer.valueOf(model.getUploadTime()) > 65534) {
                    // Upload time accepts 30 through 65534 inclusive, so 30 passes while 29 and
                    // 65535 are rejected.
                    errorTv.setText(ValuesUtils.getString(R.string.power_setting_tv_error_upload_scope));
                    return;
                }

                // 发送保存设置信息http请求,保存当前界面设置信息
                model.saveSettingData(new IHttpCallBackListener() {
                    // http请求成功回调，吐司提示保存成功
                    @Override
                    public void callBackSuccess() {
                        // The success toast waits 500 ms on the shared Handler, so calling
                        // clearHandler within that delay cancels it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CustomToastUtils.showIconAndText(context, R.drawable.toast_success, ValuesUtils
                                        .getString(R.string.power_setting_toast_set_success));
                            }
                        }, 500);
                    }

                    // http请求失败回调，吐司提示保存失败
                    @Override
                    public void callBackFail(int code) {
                        // Failures ignore the returned code and always show the same toast after
                        // the same 500 ms delay.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CustomToastUtils.showIconAndText(context, R.drawable.toast_fail, ValuesUtils
                                        .getString(R.string.power_setting_toast_set_fail));
                            }
                        }, 500);
                    }
                });
            }
        });
    }

    @Override
    public void clearHandler() {
        // A null token removes every pending runnable on this Handler, which here are only the
        // delayed save toasts.
        handler.removeCallbacksAndMessages(null);
    }
}
