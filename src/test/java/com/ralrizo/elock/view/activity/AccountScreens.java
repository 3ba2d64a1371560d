package com.ralrizo.elock.view.activity;

import android.widget.TextView;
import android.widget.Toast;

import com.ralrizo.elock.TestSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login screen, whose links open the account screens, and a login typed into it. */
final class AccountScreens {

    private AccountScreens() {
    }

    static LoginActivity openLogin() {
        return TestSupport.launch(LoginActivity.class, null);
    }

    static void logIn(LoginActivity login, String user, String password) {
        login.userNameEt.setText(user);
        login.passwordEt.setText(password);
        TestSupport.click(login.loginBtn);
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void waitForToast(String text) {
        TestSupport.waitFor(() -> text.equals(toast()));
    }

    /** The latest toast's text; utilcode's ToastUtils puts it in the toast's own view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return String.valueOf(ShadowToast.getTextOfLatestToast());
        }
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
