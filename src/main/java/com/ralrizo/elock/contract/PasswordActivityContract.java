/*
 * Sets out the password reset screen. The Model keeps the phone number, verification code,
 * password and its repetition, a sent flag, an int time and an operation type, and makes the code
 * and reset requests whose replies arrive through an IHttpCallBackListener. The Presenter takes
 * the activity's widgets, watches each input with its tip TextView, drives the code button and
 * runs the reset. View declares nothing.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.PasswordActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public interface PasswordActivityContract {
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
         * The sent flag and the int time are state the Presenter can read when
         * updateCodeButtonText relabels the code button.
         */
        boolean isSent();

        void setSent(boolean sent);

        int getTime();

        void setTime(int time);

        String getCurOperateType();

        void setCurOperateType(String type);

        void getCodeData(IHttpCallBackListener httpCallBackListener);

        void getResetPasswordData(IHttpCallBackListener httpCallBackListener);
    }

    interface View {
    }

    interface Presenter {
        void updateCodeButtonText(Button codeButton);

        void titleBarListener(CustomTitleBar customTitleBar, PasswordActivity passwordActivity);

        void phoneEditTextListener(EditText phoneEditText, TextView tipTextView);

        void codeEditTextListener(EditText codeEditText, TextView tipTextView);

        void passwordEditTextListener(EditText passwordEditText, TextView tipTextView);

        void againPasswordEditTextListener(EditText againPasswordEditText, TextView tipTextView);

        /**
         * The code button handler receives only the code input and the tip view, not the other
         * fields.
         */
        void codeButtonOnClickListen(Context context, Button codeButton, EditText codeEditText, TextView tipTextView);

        /**
         * The reset handler receives every input and the concrete PasswordActivity rather than a
         * plain Context, so it has the whole form and the screen in a single call.
         */
        void resetPasswordButtonOnClickListener(PasswordActivity context, Button resetButton, TextView tipTextView, EditText phoneEditText, EditText passwordEditText, EditText againPasswordEditText, EditText codeEditText);

        void clearHandler();
    }
}
