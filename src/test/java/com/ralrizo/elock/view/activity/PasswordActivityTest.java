/*
 * Tests the reset-password screen reached from the login screen's forgot-password link. setUp
 * starts the backend, selects service 1 so that the link works, opens login and follows the link,
 * keeping both screens in fields. askForCode sends a phone number and waits for the 60 s countdown
 * text. fillIn types the new password twice plus a code. Each test then presses reset and checks
 * the result, either on the login screen or in the error text.
 */
package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.StandInBackend;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    private StandInBackend backend;
    private LoginActivity login;
    private PasswordActivity reset;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        SPUtils.getInstance().put("service", 1); // the public server: the forgot-password link is live
        login = TestSupport.launch(LoginActivity.class);
        TestSupport.click(login.forgetPasswordTv);
        reset = TestSupport.follow(login, PasswordActivity.class);
    }

    @Test
    public void afterAResetTheNewPasswordLogsInAndTheOldOneDoesNot() {
        askForCode(TestSupport.USER);
        // The code is the one the backend issued last. It is read after askForCode has seen the
        // countdown, so the request has already reached the backend.
        fillIn("654321", backend.lastVerificationCode());

        TestSupport.click(reset.resetPasswordBtn);

        TestSupport.waitForToast("Password reset");
        // Two seconds of idle let the screen finish itself after the success toast.
        TestSupport.idleFor(2000);
        assertTrue(reset.isFinishing());
        // The old password must first be rejected with the password-error text and leave the app
        // logged out; only after that is the new password tried.
        AccountScreens.logIn(login, TestSupport.USER, TestSupport.PASSWORD);
        TestSupport.waitFor(() -> login.errorTv.getText().toString()
                .startsWith(text(R.string.login_tv_password_error)));
        assertFalse(MyApplication.getInstance().isLogin());
        AccountScreens.logIn(login, TestSupport.USER, "654321");
        TestSupport.waitFor(() -> MyApplication.getInstance().isLogin());
    }

    @Test
    public void anUnknownPhoneAndAWrongCodeAreTold() {
        reset.phoneEt.setText("13700137000");
        TestSupport.click(reset.codeBtn);
        TestSupport.waitForToast(text(R.string.password_toast_user_exist));

        askForCode(TestSupport.USER);
        // Appending a digit makes the code wrong while a real code has still been issued, so the
        // error is the wrong-code one.
        fillIn("654321", backend.lastVerificationCode() + "1");
        TestSupport.click(reset.resetPasswordBtn);

        TestSupport.waitForText(reset.errorTv, text(R.string.password_tv_code_error));
    }

    private void askForCode(String phone) {
        reset.phoneEt.setText(phone);
        TestSupport.click(reset.codeBtn);
        TestSupport.waitForText(reset.codeBtn, "Sent (60s)");
    }

    private void fillIn(String password, String code) {
        reset.passwordEt.setText(password);
        reset.againPasswordEt.setText(password);
        reset.codeEt.setText(code);
    }
}
