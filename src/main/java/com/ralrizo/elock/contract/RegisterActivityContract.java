/*
 * Shapes account registration like the password reset contract. The Model keeps the phone number,
 * code, password, repeated password, a sent flag, an int time and an operation type, and requests
 * a code or the registration through IHttpCallBackListener callbacks. The Presenter watches each
 * input with a tip TextView, drives the code button and runs registration on the RegisterActivity.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.RegisterActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public interface RegisterActivityContract {
    interface Model {
        String getPhoneNumber();

        void setPhoneNumber(String phoneNumber);

        String getCodeInput();

        void setCodeInput(String codeInput);

        String getPassword();

        void setPassword(String password);

        String getAgainPassword();

        void setAgainPassword(String againPassword);

        /**
         * The sent flag and int time sit in the Model, where updateCodeButtonText can read both
         * when it changes the code button's label.
         */
        boolean isSent();

        void setSent(boolean sent);

        int getTime();

        void setTime(int time);

        String getCurOperateType();

        void setCurOperateType(String type);

        void getCodeData(IHttpCallBackListener httpCallBackListener);

        void getRegisterData(IHttpCallBackListener httpCallBackListener);
    }

    interface View {
    }

    interface Presenter {
        void updateCodeButtonText(Button codeButton);

        void titleBarListener(CustomTitleBar customTitleBar, RegisterActivity registerActivity);

        void phoneEditTextListener(EditText phoneEditText, TextView tipTextView);

        void codeEditTextListener(EditText codeEditText, TextView tipTextView);

        void passwordEditTextListener(EditText passwordEditText, TextView tipTextView);

        void againPasswordEditTextListener(EditText againPasswordEditText, TextView tipTextView);

        /**
         * The code button handler receives only the code input and the tip view.
         */
        void codeButtonOnClickListen(Context context, Button codeButton, EditText codeEditText, TextView tipTextView);

        /**
         * The register handler takes all four inputs and the concrete RegisterActivity, while the
         * code handler takes a plain Context.
         */
        void registerButtonOnClickListener(RegisterActivity context, Button registerButton, TextView tipTextView, EditText phoneEditText, EditText passwordEditText, EditText againPasswordEditText, EditText codeEditText);

        void clearHandler();
    }
}
