/*
 * Drives the login screen against a fresh backend and checks the message for each way a login can
 * fail. It also checks that the account locks after five wrong passwords in a row, and that only a
 * login with "remember password" ticked fills the user name and password the next time. Checks
 * made on the screen itself are asserted at once; answers from the backend are waited for as a
 * text or a toast.
 */
package com.ralrizo.elock.view.activity;

import static com.ralrizo.elock.view.activity.AccountScreens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void aWrongPasswordShowsTheAttemptsLeft() throws Exception {
        TestSupport.startBackend();
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        // After one wrong password, four attempts are left.
        logIn(login, TestSupport.USER, "654321");
        TestSupport.waitForText(login.errorTv, "Wrong password. Attempts left: 4");
        // A failed login clears only the password and keeps the user name for the next attempt.
        assertEquals("", login.passwordEt.getText().toString());
        assertEquals(TestSupport.USER, login.userNameEt.getText().toString());
    }

    @Test
    public void eachFailedLoginHasItsMessage() throws Exception {
        TestSupport.startBackend();
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        logIn(login, "", "");
        // Empty fields are caught before any request is sent, so the message is checked at once
        // without a wait.
        assertEquals("Please enter the user name", login.errorTv.getText().toString());
        logIn(login, TestSupport.USER, "");
        assertEquals("Please enter the password", login.errorTv.getText().toString());

        logIn(login, "13700000000", TestSupport.PASSWORD); // no such user
        waitForToast("Login failed");
        logIn(login, "13900139000", TestSupport.PASSWORD); // its hotel is frozen
        waitForToast("This account has been frozen");

        // the fifth wrong password locks the account
        for (int left = 4; left > 0; left--) {
            // The messages count down 4, 3, 2, 1 over these four tries.
            logIn(login, TestSupport.USER, "654321");
            TestSupport.waitForText(login.errorTv, "Wrong password. Attempts left: " + left);
        }
        // The fifth wrong password in a row locks the account.
        logIn(login, TestSupport.USER, "654321");
        TestSupport.waitForText(login.errorTv, "Too many wrong passwords, the account is locked");
        // Locking the account also clears the user name.
        assertEquals("", login.userNameEt.getText().toString());
        logIn(login, TestSupport.USER, TestSupport.PASSWORD);
        // Once the account is locked, even the right password is refused.
        TestSupport.waitForText(login.errorTv, "This account is locked");
    }

    @Test
    public void onlyARememberedPasswordFillsTheNextLogin() throws Exception {
        TestSupport.startBackend();
        LoginActivity first = TestSupport.launch(LoginActivity.class);
        logIn(first, TestSupport.USER, TestSupport.PASSWORD);
        TestSupport.waitFor(first::isFinishing);
        // Without the tick, the stored password stays empty.
        assertEquals("", SPUtils.getInstance().getString("userPassword"));

        LoginActivity login = TestSupport.launch(LoginActivity.class);
        assertEquals("", login.passwordEt.getText().toString());
        login.userNameEt.setText(TestSupport.USER);
        login.passwordEt.setText(TestSupport.PASSWORD);
        // This ticks "remember password" before the login.
        TestSupport.click(login.rememberPasswordCk);
        TestSupport.click(login.loginBtn);
        TestSupport.waitFor(login::isFinishing);

        LoginActivity again = TestSupport.launch(LoginActivity.class);
        assertEquals(TestSupport.USER, again.userNameEt.getText().toString());
        // Both fields and the box come back from what the ticked login stored.
        assertEquals(TestSupport.PASSWORD, again.passwordEt.getText().toString());
        assertTrue(again.rememberPasswordCk.isChecked());
    }

    private static void waitForToast(String text) {
        // String.valueOf turns the absence of any toast into "null", so the wait just keeps going
        // until the text matches.
        TestSupport.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
