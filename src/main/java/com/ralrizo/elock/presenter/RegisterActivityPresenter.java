/*
 * Connects the user-registration screen's widgets to a RegisterActivityModel. Text watchers copy
 * the trimmed field text into the model and clear the shared error label. The register button
 * checks the model's fields in a fixed order and calls getRegisterData only when every check
 * passes. The verification-code button requests a code, and on success it starts a Runnable that
 * reposts itself every second on one Handler, counting the model's time down and keeping the sent
 * flag true until the count drops below zero. codeButtonOnClickListen must run before any
 * countdown, because the Runnable reads the codeBtn field, and clearHandler cancels everything
 * still posted on that Handler.
 */
package com.ralrizo.elock.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.RegisterActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.RegisterActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.RegisterActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class RegisterActivityPresenter implements RegisterActivityContract.Presenter{
    private RegisterActivityContract.View view;
    private RegisterActivityContract.Model model;
    /**
     * Set by codeButtonOnClickListen so the argument-less countdown Runnable can reach the button;
     * it stays null until that method has run.
     */
    private Button codeBtn;
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that built
     * the presenter. Both the code countdown and the delayed finish after registration go through
     * it, which lets clearHandler cancel both at once.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The Runnable reposts itself before updating, so it ticks every 1000 ms until
            // updateCodeButtonText calls removeCallbacks. Because the repost comes first, that
            // removal also cancels the tick just queued. For example, with time at 3 the button
            // shows 3s, 2s, 1s and 0s over four ticks, and the fifth tick sees -1 and stops.
            handler.postDelayed(this ,1000);
            updateCodeButtonText(codeBtn);
        }
    };

    public RegisterActivityPresenter(RegisterActivityContract.View view) {
        this.view = view;
        // The model is the single store of form state; the watchers write to it and the button
        // handlers read only from it.
        this.model = new RegisterActivityModel();
    }

    /**
     *  titleBar监听器
     *
     */
    @Override
    public void titleBarListener(CustomTitleBar titleBar,RegisterActivity registerActivity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                // After finishing the activity, the soft keyboard is hidden using the title bar's
                // window token, so it does not stay open over the previous screen.
                registerActivity.finish();
                InputMethodManager inputMethodManager = (InputMethodManager) registerActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager!=null) {
                    inputMethodManager.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
                }
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     *  电话号码EditText监听器
     *
     */
    @Override
    public void phoneEditTextListener(EditText phoneEt, TextView errorTv) {
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit stores the whole trimmed text, so the model always mirrors the field.
                // Clearing errorTv removes a stale validation message as soon as the user types.
                model.setPhoneNumber(phoneEt.getText().toString().trim());
                errorTv.setText("");
            }
        });

        phoneEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cursor is shown again on tap because the register button hides the cursors
                // on all four fields.
                phoneEt.setCursorVisible(true);
            }
        });
    }


    /**
     *  密码EditText监听器
     *
     */
    @Override
    public void passwordEditTextListener(EditText passwordEt, TextView errorTv) {
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored trimmed, so the later six-character length check and the equality check
                // with the repeated password both ignore surrounding spaces.
                model.setPassword(passwordEt.getText().toString().trim());
                errorTv.setText("");
            }
        });

        passwordEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordEt.setCursorVisible(true);
            }
        });
    }

    /**
     *  再次密码EditText监听器
     *
     */
    @Override
    public void againPasswordEditTextListener(EditText againPasswordEt, TextView errorTv) {
        againPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setAgainPassword(againPasswordEt.getText().toString().trim());
                errorTv.setText("");
            }
        });

        againPasswordEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                againPasswordEt.setCursorVisible(true);
            }
        });
    }

    /**
     *  验证码EditText监听器
     *
     */
    @Override
    public void codeEditTextListener(EditText codeEt, TextView errorTv) {
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setCodeInput(codeEt.getText().toString().trim());
                errorTv.setText("");
            }
        });

        codeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeEt.setCursorVisible(true);
            }
        });
    }

    /**
     * 验证码按钮监听器
     *
     */
    @Override
    public void codeButtonOnClickListen(Context context, Button codeBtn, EditText codeEt, TextView errorTv) {
        this.codeBtn = codeBtn;
        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat clicks rejected by AntiShakeUtils are dropped before any check or
                // request.
                if (AntiShakeUtils.isInvalidClick(v)){
                    return;
                }

                if (model.getPhoneNumber() == null || model.getPhoneNumber().isEmpty()){
                    errorTv.setText(ValuesUtils.getString(R.string.register_tv_phone_number));

                }else if (!model.isSent()){//如果已发送验证码，则不再请求
                    // Clears any old code from both the field and the model, so a code typed
                    // before this request cannot pass the register button's empty-code check.
                    codeEt.setText("");
                    model.setCodeInput("");
                    model.getCodeData(new IHttpCallBackListener() {
                        @Override
                        public void callBackSuccess() {
                            // Starts the countdown at once through the shared Handler, so each
                            // tick runs on that Handler's thread.
                            handler.post(runnable);
                        }

                        @Override
                        public void callBackFail(int errorCode) {
                            // Error code 0 shows a general failure toast and 1 shows a user-exists
                            // warning; any other code shows nothing.
                            if (errorCode == 0){
                                CustomToastUtils.showIconAndText(context,
                                        R.drawable.toast_fail,
                                        ValuesUtils.getString(R.string.register_toast_fail));
                            }else if (errorCode == 1){
                                CustomToastUtils.showIconAndText(context,
                                        R.drawable.toast_warning,
                                        ValuesUtils.getString(R.string.register_toast_user_exist));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * aSync动态更新验证码Button
     *
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void updateCodeButtonText(Button codeBtn) {
        // While time is 0 or more, the button shows the remaining seconds and time is decremented.
        // sent is set to true on every tick so clicks stay blocked for the whole countdown.
        if (model.getTime() >= 0){
            codeBtn.setText(ValuesUtils.getString(R.string.register_btn_sent) +
                    "(" + model.getTime() + "s)");
            model.setTime(model.getTime()-1);

            model.setSent(true);//防止再次点击
        }else
        if(model.getTime()<0){
            // Once time is negative, the button shows the regain text, a new request is allowed,
            // and the self-posting Runnable is removed to end the ticks.
            codeBtn.setText(ValuesUtils.getString(R.string.register_btn_regain));

            model.setSent(false);//可以重新请求获取
            handler.removeCallbacks(runnable);
        }
    }

    /**
     *  注册按钮监听器
     *
     */
    @Override
    public void registerButtonOnClickListener(RegisterActivity registerActivity, Button registerBtn, TextView errorTv,
                                              EditText phoneEt,
                                              EditText passwordEt,
                                              EditText againPasswordEt,
                                              EditText codeEt) {
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)){
                    return;
                }
                // Hides every cursor before validating, so the field the user last tapped no
                // longer looks active while the result or error is shown.
                phoneEt.setCursorVisible(false);
                passwordEt.setCursorVisible(false);
                againPasswordEt.setCursorVisible(false);
                codeEt.setCursorVisible(false);

                // The checks run in a fixed order, and only the first failure is shown. For
                // example, a 5-character password with a matching repeat still stops at the length
                // check, before the code field is looked at.
                if (model.getPhoneNumber() == null || model.getPhoneNumber().isEmpty()){
                    errorTv.setText(ValuesUtils.getString(R.string.register_tv_phone_number));

                }else if(model.getPassword() == null || model.getPassword().isEmpty()){
                    errorTv.setText(ValuesUtils.getString(R.string.register_tv_password));

                }else if (model.getPassword().length()<6){
                    errorTv.setText(ValuesUtils.getString(R.string.register_tv_password_length));

                } else if (model.getAgainPassword() == null || model.getAgainPassword().isEmpty()){
                    errorTv.setText(ValuesUtils.getString(R.string.register_tv_again_password));

                }else if (!model.getPassword().equals(model.getAgainPassword())){
                    errorTv.setText(ValuesUtils.getString(R.string.register_tv_twice_password));

                }else if (model.getCodeInput() == null || model.getCodeInput().isEmpty()){
                    errorTv.setText(ValuesUtils.getString(R.string.register_tv_code));

                }else{
                    // The request is sent only when every earlier check has passed.
                    model.getRegisterData(new IHttpCallBackListener() {
                        @Override
                        public void callBackSuccess() {
                            // On success a toast is shown and the activity is finished 2000 ms
                            // later through the shared Handler; clearHandler cancels that pending
                            // finish if it runs first.
                            CustomToastUtils.showIconAndText(registerActivity,
                                    R.drawable.toast_success,
                                    ValuesUtils.getString(R.string.register_toast_register_success));

                            //成功则延时关闭注册页
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    registerActivity.finish();
                                }
                            },2000);
                        }

                        @Override
                        public void callBackFail(int errorCode) {
                            // Code 0 shows a failure toast, while codes 1 (wrong code) and 2
                            // (expired code) are shown inline in errorTv. Any other code shows
                            // nothing.
                            if (errorCode == 0){
                                CustomToastUtils.showIconAndText(registerActivity,
                                        R.drawable.toast_fail,
                                        ValuesUtils.getString(R.string.register_toast_register_fail));
                            }else if (errorCode == 1){
                                errorTv.setText(ValuesUtils.getString(R.string.register_tv_code_error));
                            }else if (errorCode == 2){
                                errorTv.setText(ValuesUtils.getString(R.string.register_tv_code_expired));
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void clearHandler() {
        // A null token removes every pending callback and message on this Handler, which covers
        // both the countdown Runnable and the delayed finish.
        handler.removeCallbacksAndMessages(null);
    }
}
