/*
 * Tests the sign-up screen reached from the login screen's register link with service 1 selected.
 * Two tests register, one with a phone number and one with an email address, watch the code
 * button's countdown, and log in with the new account. The third test walks through the field
 * checks in order and then through each code error the backend returns. fillIn sets the password,
 * confirmation and code together, and assertError compares the error text with a string resource.
 */
package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.TestSupport.text;
import static org.junit.Assert.assertEquals;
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
public class RegisterActivityTest {

    private StandInBackend backend;
    private LoginActivity login;
    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        SPUtils.getInstance().put("service", 1); // the public server: the register link is live
        login = TestSupport.launch(LoginActivity.class);
        TestSupport.click(login.registerTv);
        register = TestSupport.follow(login, RegisterActivity.class);
    }

    @Test
    public void phoneSignUpCountsDownAndTheNewAccountLogsIn() {
        register.phoneEt.setText("13700137000");
        TestSupport.click(register.codeBtn);
        TestSupport.waitForText(register.codeBtn, "Sent (60s)");
        // One second of idle moves the countdown from 60 to 59, so the count drops by one each
        // second.
        TestSupport.idleFor(1000);
        assertEquals("Sent (59s)", register.codeBtn.getText().toString());
        fillIn("abc123", "abc123", backend.lastVerificationCode());

        TestSupport.click(register.registerBtn);

        TestSupport.waitForToast("Registered");
        TestSupport.idleFor(2000);
        assertTrue(register.isFinishing());
        AccountScreens.logIn(login, "13700137000", "abc123");
        TestSupport.waitFor(() -> MyApplication.getInstance().isLogin());
    }

    @Test
    public void emailSignUpAndTheCodeCanBeAskedForAgainAfterTheCountdown() {
        register.phoneEt.setText("guest@example.com");
        TestSupport.click(register.codeBtn);
        TestSupport.waitForText(register.codeBtn, "Sent (60s)");
        // Idling 61 s passes the 60 s countdown, after which the button offers to send the code
        // again.
        TestSupport.idleFor(61_000);
        assertEquals("Get code again", register.codeBtn.getText().toString());
        fillIn("abc123", "abc123", backend.lastVerificationCode());

        TestSupport.click(register.registerBtn);

        TestSupport.waitForToast("Registered");
        AccountScreens.logIn(login, "guest@example.com", "abc123");
        TestSupport.waitFor(() -> MyApplication.getInstance().isLogin());
    }

    @Test
    public void eachFieldCheckAndServerMessageReachesItsText() {
        // With no phone entered, the code request stops at the phone check.
        TestSupport.click(register.codeBtn);
        assertError(R.string.register_tv_phone_number);
        register.phoneEt.setText(TestSupport.USER);
        TestSupport.click(register.codeBtn);
        // The test account already exists, so a code request for it is refused with the
        // user-exists toast.
        TestSupport.waitForToast(text(R.string.register_toast_user_exist));

        // The checks run in this order: phone, password, password length, confirmation, match,
        // code. Each step fixes only the field just reported, so that the next error shows.
        register.phoneEt.setText("");
        TestSupport.click(register.registerBtn);
        assertError(R.string.register_tv_phone_number);
        register.phoneEt.setText("13700137000");
        TestSupport.click(register.registerBtn);
        assertError(R.string.register_tv_password);
        // " abc12 " is 7 characters with its spaces but still gets the length error, so the length
        // is measured after trimming, where it is 5.
        fillIn(" abc12 ", "", "");
        TestSupport.click(register.registerBtn);
        assertError(R.string.register_tv_password_length);
        fillIn("abc123", "", "");
        TestSupport.click(register.registerBtn);
        assertError(R.string.register_tv_again_password);
        fillIn("abc123", "abc124", "");
        TestSupport.click(register.registerBtn);
        assertError(R.string.register_tv_twice_password);
        fillIn("abc123", "abc123", "");
        TestSupport.click(register.registerBtn);
        assertError(R.string.register_tv_code);

        register.codeEt.setText("123456"); // no code asked for yet
        TestSupport.click(register.registerBtn);
        TestSupport.waitForText(register.errorTv, text(R.string.register_tv_code_error));

        // A TTL of 0 makes the issued code expire at once, and the countdown text starts at 0 s
        // instead of 60 s.
        backend.setCodeTtl(0);
        TestSupport.click(register.codeBtn);
        TestSupport.waitForText(register.codeBtn, "Sent (0s)");
        register.codeEt.setText(backend.lastVerificationCode());
        TestSupport.click(register.registerBtn);
        TestSupport.waitForText(register.errorTv, text(R.string.register_tv_code_expired));

        // One second of idle lets the 0 s countdown end, so the button accepts another request
        // once the TTL is back at 60.
        TestSupport.idleFor(1000);
        backend.setCodeTtl(60);
        TestSupport.click(register.codeBtn);
        TestSupport.waitForText(register.codeBtn, "Sent (60s)");
        // Appending a digit makes the code wrong while a valid one is live, so the error is the
        // wrong-code text rather than the expired one.
        register.codeEt.setText(backend.lastVerificationCode() + "1");
        TestSupport.click(register.registerBtn);
        TestSupport.waitForText(register.errorTv, text(R.string.register_tv_code_error));
    }

    private void fillIn(String password, String again, String code) {
        register.passwordEt.setText(password);
        register.againPasswordEt.setText(again);
        register.codeEt.setText(code);
    }

    private void assertError(int id) {
        assertEquals(text(id), register.errorTv.getText().toString());
    }
}
