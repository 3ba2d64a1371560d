/*
 * Wires the login screen's widgets to a LoginActivityModel: text watchers copy the trimmed user
 * name and password into the model, and the login button reads them back from the model rather
 * than from the fields. Remembered credentials and the server choice live in SPUtils preferences
 * under keys such as isRememberPassword, userName, userPassword, ip, service and url. The login
 * click turns these into the base url before calling model.getData. A successful login closes the
 * activity after a delay posted on the presenter's Handler, which removeHandler cancels. The
 * text-watcher setup should run before the prefill methods so that prefilled values reach the
 * model.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.api.ApiManage;
import com.ralrizo.elock.contract.LoginActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.LoginActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.FtpUtils;
import com.ralrizo.elock.util.LoadingToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.LoginActivity;
import com.ralrizo.elock.view.activity.PasswordActivity;
import com.ralrizo.elock.view.activity.RegisterActivity;
import com.ralrizo.elock.view.activity.ServiceSetActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.io.IOException;

/**
 * 登陆页面的Presenter
 */
public class LoginActivityPresenter implements LoginActivityContract.Presenter {

    private LoginActivityContract.View view;

    /**
     * Holds the entered credentials, the remember flag and the remaining attempt count between
     * widget callbacks and the login request.
     */
    private LoginActivityContract.Model model;

    /**
     * Bound to the Looper of the thread that constructs the presenter; used only for the delayed
     * steps after a successful login, so removeHandler can cancel them.
     */
    private Handler handler;

    public LoginActivityPresenter(LoginActivityContract.View view) {
        this.view = view;
        model = new LoginActivityModel();
        handler = new Handler();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar, LoginActivity loginActivity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                // Finishes first, then hides the soft keyboard using the title bar's window token.
                loginActivity.finish();
                InputMethodManager imm = (InputMethodManager) loginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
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
    public void addTextUnderline(TextView registerTv, TextView forgetTv, TextView serverTv) {
        // setFlags replaces every paint flag with UNDERLINE_TEXT_FLAG, which clears anti-aliasing,
        // so setAntiAlias(true) must follow each call.
        registerTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        registerTv.getPaint().setAntiAlias(true);
        serverTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        serverTv.getPaint().setAntiAlias(true);
        forgetTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgetTv.getPaint().setAntiAlias(true);
    }

    @Override
    public void userNameEditTextOnClickListener(EditText userNameEt, TextView errorTv) {
        userNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s and trims it, so "  bob " is stored as "bob" and a
                // blank-only entry becomes empty and fails the login check; clearing errorTv hides
                // any earlier error as soon as the user edits.
                model.setUserName(userNameEt.getText().toString().trim());
                errorTv.setText("");
            }
        });

        userNameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cursor is shown again on tap because a login click hides it.
                userNameEt.setCursorVisible(true);
            }
        });
    }

    @Override
    public void passwordEditTextOnClickListener(EditText passwordEt, TextView errorTv) {
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with the user name, the trimmed password goes to the model, so leading or
                // trailing spaces are dropped before they reach it.
                model.setUserPassword(passwordEt.getText().toString().trim());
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

    @Override
    public void rememberPasswordCheckBoxListener(CheckBox rememberPasswordCk, EditText userNameEt, EditText passwordEt) {
        // Prefills from preferences; setText fires the text watchers if they are already attached,
        // which is how restored values reach the model. setChecked runs before the change listener
        // below is attached, so it does not rewrite the stored values.
        if (SPUtils.getInstance().getBoolean("isRememberPassword", false)) {
            userNameEt.setText(SPUtils.getInstance().getString("userName"));
            passwordEt.setText(SPUtils.getInstance().getString("userPassword"));
            rememberPasswordCk.setChecked(true);
            model.setNextLogin(true);
        } else {
            userNameEt.setText("");
            passwordEt.setText("");
            rememberPasswordCk.setChecked(false);
            model.setNextLogin(false);
        }

        rememberPasswordCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking stores the fields' text as it is at that moment; later edits are not
                // saved by this listener. Unchecking wipes the stored name and password.
                if (isChecked) {
                    model.setNextLogin(true);
                    SPUtils.getInstance().put("isRememberPassword", true);
                    SPUtils.getInstance().put("userName", userNameEt.getText().toString());
                    SPUtils.getInstance().put("userPassword", passwordEt.getText().toString());
                } else {
                    model.setNextLogin(false);
                    SPUtils.getInstance().put("isRememberPassword", false);
                    SPUtils.getInstance().put("userName", "");
                    SPUtils.getInstance().put("userPassword","");
                }

            }
        });
    }

    @Override
    public void userNameAndPasswordEditTextListener(EditText userNameEt, EditText passwordEt, CheckBox rememberPasswordCk) {
        // Repeats the prefill without touching the model's remember flag; if the checkbox listener
        // is already attached and the checked state changes, setChecked triggers it and rewrites
        // the stored values.
        if (SPUtils.getInstance().getBoolean("isRememberPassword", false)) {
            userNameEt.setText(SPUtils.getInstance().getString("userName"));
            passwordEt.setText(SPUtils.getInstance().getString("userPassword"));
            rememberPasswordCk.setChecked(true);
        } else {
            userNameEt.setText("");
            passwordEt.setText("");
            rememberPasswordCk.setChecked(false);
        }
    }

    @Override
    public void loginButtonOnClickListener(LoginActivity loginActivity, Button loginBt, TextView errorTv, EditText userNameEt, EditText passwordEt) {
        loginBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when AntiShakeUtils.isInvalidClick rejects the click.
                if (AntiShakeUtils.isInvalidClick(v))
                    return;

                userNameEt.setCursorVisible(false);
                passwordEt.setCursorVisible(false);
                // Validation reads the model, filled by the text watchers, not the fields; the
                // first missing value wins, so an empty name is reported even when the password is
                // also empty.
                if (model.getUserName() == null || model.getUserName().isEmpty()) {
                    errorTv.setText(ValuesUtils.getString(R.string.login_tv_input_user_name));
                    return;
                } else if (model.getUserPassword() == null || model.getUserPassword().isEmpty()) {
                    errorTv.setText(ValuesUtils.getString(R.string.login_tv_input_password));
                    return;
                } else if (SPUtils.getInstance().getString("ip").equals("")) {
                    if (MyApplication.getInstance().getIsPrivate() == 2) {
                        errorTv.setText(ValuesUtils.getString(R.string.service_set_tv_network));
                        return;
                    } else {
                        SPUtils.getInstance().put("url", ApiManage.URL_SERVICE);
                    }
                } else if (SPUtils.getInstance().getInt("service") == 2) {
                    SPUtils.getInstance().put("url", "http://" + SPUtils.getInstance().getString("ip") + "/");
                } else {
                    SPUtils.getInstance().put("url", ApiManage.URL_SERVICE);
                }
                model.getData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {

                        // Skips the loading toast if the activity is already finishing, since the
                        // toast uses the activity as its context.
                        if (!loginActivity.isFinishing()) {
                            LoadingToastUtils.showLoadingToast(loginActivity, ValuesUtils.getString(R.string.login_toast_loading));
                        }

                        // After 1500 ms the FTP fetch starts on a new thread whose result is only
                        // printed, while this runnable marks loginPageBack, dismisses the toast
                        // and finishes without waiting for that thread; removeHandler cancels this
                        // step if called first.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            boolean res = FtpUtils.get_ftp_bins();
                                            System.out.println("ftp res :"+res);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                                MyApplication.getInstance().setLoginPageBack(true);
                                LoadingToastUtils.dismissLoadingToast();
                                loginActivity.finish();
                            }
                        },1500);
                    }
                    @Override
                    public void callBackFail(int type) {
                        // Failure codes: 0 shows a toast, 1 clears both fields, 2 and 3 clear only
                        // the password, and 4 shows a frozen-account toast; any other code does
                        // nothing.
                        if (type == 0) {
                            CustomToastUtils.showIconAndText(loginActivity, R.drawable.toast_warning, ValuesUtils.getString(R.string.login_toast_fail));
                        } else if (type == 1) {
                            userNameEt.setText("");
                            passwordEt.setText("");
                            errorTv.setText(ValuesUtils.getString(R.string.login_tv_user_error));
                        } else if (type == 2) {
                            passwordEt.setText("");
                            // Example: with getRemainingCount() returning 3, the message is the
                            // password-error text, then the count text, then 3.
                            errorTv.setText(ValuesUtils.getString(R.string.login_tv_password_error) + ValuesUtils.getString(R.string.login_tv_password_count) + model.getRemainingCount());
                        } else if (type == 3) {
                            passwordEt.setText("");
                            errorTv.setText(ValuesUtils.getString(R.string.login_tv_account_error));
                        } else if (type ==4) {
                            CustomToastUtils.showIconAndText(loginActivity, R.drawable.toast_warning, "This account has been frozen");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void registerTextViewOnClickListener(Context context, TextView registerTv) {
        // Greys the link when getIsPrivate() is 2 or service is 2; service 1 then sets it blue,
        // and with neither the layout's colour stays.
        if(MyApplication.getInstance().getIsPrivate() == 2  || SPUtils.getInstance().getInt("service") == 2 ){
            registerTv.setTextColor(ValuesUtils.getColor(R.color.color_A5A5A5));
        }
        if(SPUtils.getInstance().getInt("service") == 1){
            registerTv.setTextColor(ValuesUtils.getColor(R.color.color_4C7BFF));
        }
        registerTv.setOnClickListener((v) -> {
            if (AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            // Clicks are ignored under the same condition that greys the link.
            if(MyApplication.getInstance().getIsPrivate() == 2  || SPUtils.getInstance().getInt("service") == 2 ){
                return;
            }
            Intent intent = new Intent(context, RegisterActivity.class);
            context.startActivity(intent);
        });
    }

    @Override
    public void forgetPasswordTextViewOnClickListener(Context context, TextView forgetPasswordTv) {
        // Same colouring rule as the register link.
        if(MyApplication.getInstance().getIsPrivate() == 2  || SPUtils.getInstance().getInt("service") == 2 ){
            forgetPasswordTv.setTextColor(ValuesUtils.getColor(R.color.color_A5A5A5));
        }
        if(SPUtils.getInstance().getInt("service") == 1){
            forgetPasswordTv.setTextColor(ValuesUtils.getColor(R.color.color_4C7BFF));
        }
        forgetPasswordTv.setOnClickListener((v)-> {
            if (AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            // Same click guard as the register link.
            if(MyApplication.getInstance().getIsPrivate() == 2  || SPUtils.getInstance().getInt("service") == 2 ){
                return;
            }
            Intent intent = new Intent(context, PasswordActivity.class);
            context.startActivity(intent);
        });
    }

    @Override
    public void serviceSetTextViewOnClickListener(Context context, TextView serverTv) {
        // Hidden when getIsPrivate() is 1; the click listener is attached regardless.
        if(MyApplication.getInstance().getIsPrivate() == 1){
            serverTv.setVisibility(View.GONE);
        }
        serverTv.setOnClickListener((v)-> {
            if (AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            Intent intent = new Intent(context, ServiceSetActivity.class);
            context.startActivity(intent);
        });
    }

    @Override
    public void removeHandler() {
        // A null token removes every pending runnable and message, including the delayed finish
        // after login, so it cannot run once the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

}
