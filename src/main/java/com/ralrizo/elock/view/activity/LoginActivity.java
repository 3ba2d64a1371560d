package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.LoginActivityContract;
import com.ralrizo.elock.presenter.LoginActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * Login with user name and password; remember-password check box; links to register, forgot
 * password and the server setting. Every check and login error is written to errorTv.
 */
public class LoginActivity extends BaseActivity implements LoginActivityContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.user_name_et)
    EditText userNameEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.remember_password_ck)
    CheckBox rememberPasswordCk;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @BindView(R.id.service_set_tv)
    TextView serviceSetTv;

    private LoginActivityPresenter loginActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        loginActivityPresenter = new LoginActivityPresenter(this);
        loginActivityPresenter.titleBarListener(titleBar, LoginActivity.this);
        loginActivityPresenter.addTextUnderline(registerTv, forgetPasswordTv, serviceSetTv);
        // The text watchers come before the remember-password listener, so the text it fills in
        // from the stored values reaches the model.
        loginActivityPresenter.userNameEditTextOnClickListener(userNameEt, errorTv);
        loginActivityPresenter.passwordEditTextOnClickListener(passwordEt, errorTv);
        loginActivityPresenter.rememberPasswordCheckBoxListener(rememberPasswordCk, userNameEt, passwordEt);
        loginActivityPresenter.loginButtonOnClickListener(LoginActivity.this, loginBtn, errorTv, userNameEt, passwordEt);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Again on every return, since the server setting may have changed meanwhile.
        loginActivityPresenter.registerTextViewOnClickListener(LoginActivity.this, registerTv);
        loginActivityPresenter.forgetPasswordTextViewOnClickListener(LoginActivity.this, forgetPasswordTv);
        loginActivityPresenter.serviceSetTextViewOnClickListener(LoginActivity.this, serviceSetTv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginActivityPresenter.removeHandler();
    }
}
