package com.ralrizo.elock.view.activity;

import com.ralrizo.elock.TestSupport;

/** A login typed into the login screen, whose links open the account screens. */
final class AccountScreens {

    private AccountScreens() {
    }

    static void logIn(LoginActivity login, String user, String password) {
        login.userNameEt.setText(user);
        login.passwordEt.setText(password);
        TestSupport.click(login.loginBtn);
    }
}
