/*
 * Reset-password screen that only wires views: it binds them, hands each to a presenter that
 * attaches the behaviour, and clears the presenter's handler when destroyed.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.PasswordActivityContract;
import com.ralrizo.elock.presenter.PasswordActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * Password reset: phone or e-mail, a code, the new password twice. Every field reports to the
 * same errorTv.
 */
public class PasswordActivity extends BaseActivity implements PasswordActivityContract.View {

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
    /**
     * Passed to every field listener and to both button listeners below.
     */
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.reset_password_btn)
    Button resetPasswordBtn;

    /**
     * Created in onCreate before any listener call; onDestroy relies on it being set.
     */
    private PasswordActivityPresenter passwordActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        // Must follow setContentView, since the lookups search the inflated layout, and precede
        // the presenter calls, which receive the bound fields.
        ButterKnife.bind(this);
        passwordActivityPresenter = new PasswordActivityPresenter(this);
        passwordActivityPresenter.titleBarListener(titleBar, PasswordActivity.this);
        // Each field listener gets the shared errorTv rather than an error view of its own.
        passwordActivityPresenter.phoneEditTextListener(phoneEt, errorTv);
        passwordActivityPresenter.passwordEditTextListener(passwordEt, errorTv);
        passwordActivityPresenter.againPasswordEditTextListener(againPasswordEt, errorTv);
        passwordActivityPresenter.codeEditTextListener(codeEt, errorTv);
        // The code button clears the code field when it asks for a new code.
        passwordActivityPresenter.codeButtonOnClickListen(PasswordActivity.this, codeBtn, codeEt, errorTv);
        // Set up last, after every field already has its listener.
        passwordActivityPresenter.resetPasswordButtonOnClickListener(PasswordActivity.this,
                resetPasswordBtn, errorTv, phoneEt, passwordEt, againPasswordEt, codeEt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and a pending delayed finish.
        passwordActivityPresenter.clearHandler();
    }
}
