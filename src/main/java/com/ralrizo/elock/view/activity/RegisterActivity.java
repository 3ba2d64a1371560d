/*
 * Presents a registration form with phone, password, repeated-password and code fields, a code
 * button, an error label and a register button, and lets a RegisterActivityPresenter handle all
 * input. Each text field gets its own listener call together with the shared error label. The code
 * button call also gets the code field, and the register call gets every field. onDestroy clears
 * the presenter's handler.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.RegisterActivityContract;
import com.ralrizo.elock.presenter.RegisterActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class RegisterActivity extends BaseActivity implements RegisterActivityContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.again_password_et)
    EditText againPasswordEt;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.code_btn)
    Button codeBtn;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.register_btn)
    Button registerBtn;

    private RegisterActivityPresenter registerActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before binding and the presenter is created after it, so every widget
        // passed below is already assigned.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        registerActivityPresenter = new RegisterActivityPresenter(this);
        registerActivityPresenter.titleBarListener(titleBar, RegisterActivity.this);
        // errorTv goes to all four field calls and to both button calls, so they all share one
        // label for messages.
        registerActivityPresenter.phoneEditTextListener(phoneEt, errorTv);
        registerActivityPresenter.passwordEditTextListener(passwordEt, errorTv);
        registerActivityPresenter.againPasswordEditTextListener(againPasswordEt, errorTv);
        registerActivityPresenter.codeEditTextListener(codeEt, errorTv);
        registerActivityPresenter.codeButtonOnClickListen(RegisterActivity.this, codeBtn, codeEt, errorTv);
        // The register call receives the same four EditText instances that the field listener
        // calls received.
        registerActivityPresenter.registerButtonOnClickListener(RegisterActivity.this,
                registerBtn, errorTv, phoneEt, passwordEt, againPasswordEt, codeEt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This relies on the presenter created in onCreate.
        registerActivityPresenter.clearHandler();
    }
}
