/*
 * Connects LoginActivity's input fields, check box, button and links to their views, so the
 * presenter calls in its onCreate get live views; unbind undoes this once.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * Binds the nine annotated fields of LoginActivity and clears them in unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only while bound; null after unbind.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Delegates with the decor view as root, so every view set by setContentView is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException quoting the field name;
    // errorTv, for one, must be a TextView or a subclass of it.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.userNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.rememberPasswordCk = Utils.findRequiredViewAsType(source, R.id.remember_password_ck, "field 'rememberPasswordCk'", CheckBox.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    // The view under login_btn must be a Button or a subclass; a plain TextView there would fail
    // this cast.
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", TextView.class);
    target.forgetPasswordTv = Utils.findRequiredViewAsType(source, R.id.forget_password_tv, "field 'forgetPasswordTv'", TextView.class);
    target.serviceSetTv = Utils.findRequiredViewAsType(source, R.id.service_set_tv, "field 'serviceSetTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Reading the field into a local lets the check and the clearing use one value; a repeated
    // unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even while the activity object lives on.
    target.titleBar = null;
    target.userNameEt = null;
    target.passwordEt = null;
    target.rememberPasswordCk = null;
    target.errorTv = null;
    target.loginBtn = null;
    target.registerTv = null;
    target.forgetPasswordTv = null;
    target.serviceSetTv = null;
  }
}
