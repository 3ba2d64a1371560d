/*
 * Declares the contract for the login screen: the Model holds a user name, a password, a
 * next-login flag and an int remaining count, and logs in through getData with a listener. The
 * Presenter underlines the register, forgot-password and server-settings texts and wires their
 * clicks, the remember-password checkbox, the input fields and the login button.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.LoginActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public interface LoginActivityContract {

    interface Model {

        void setUserName(String userName);

        void setUserPassword(String userPassword);

        void setNextLogin(boolean nextLogin);

        void setRemainingCount(int remainingCount);

        String getUserName();

        String getUserPassword();

        boolean isNextLogin();

        int getRemainingCount();

        void getData(IHttpCallBackListener httpCallBackListener);//网络请求，登录
    }

    interface View {

    }

    interface Presenter {

        void removeHandler();

        void addTextUnderline(TextView tvRegister, TextView tvForgetPassword, TextView serviceSet);//添加文本下划线

        void forgetPasswordTextViewOnClickListener(Context context, TextView textView);//忘记密码文本点击

        void registerTextViewOnClickListener(Context context, TextView textView);

        void serviceSetTextViewOnClickListener(Context context, TextView textView);//服务器设置文本点击

        /**
         * The checkbox comes first here but last in userNameAndPasswordEditTextListener.
         */
        void rememberPasswordCheckBoxListener(CheckBox checkBox, EditText userNameEt, EditText passwordEt);//记住密码CheckBox

        void passwordEditTextOnClickListener(EditText editText, TextView textView);

        /**
         * The error view comes before the user-name and password fields, which are passed in that
         * order. Both fields are EditTexts, so swapping them compiles.
         */
        void loginButtonOnClickListener(LoginActivity context, Button btnLogin, TextView tvErrorInfo,
                                        EditText userNameEt, EditText passwordEt);//登录按钮点击

        void titleBarListener(CustomTitleBar customTitleBar, LoginActivity activity);

        void userNameAndPasswordEditTextListener(EditText etUserName, EditText etPassword, CheckBox checkBox);

        void userNameEditTextOnClickListener(EditText etUserName, TextView tvErrorInfo);

    }

}
