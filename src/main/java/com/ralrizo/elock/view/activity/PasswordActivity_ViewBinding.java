/*
 * Binds the eight views of a PasswordActivity and later clears them. A constructor looks each
 * field up by id and type under a source view, and unbind sets them all back to null. The target
 * is held only until unbind, which makes a second unbind throw.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * Binds the eight annotated fields of PasswordActivity and clears them in unbind.
 */
public class PasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which is how a second unbind detects
   * that the bindings are already cleared.
   */
  private PasswordActivity target;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    // The whole window is the search root, so every id below must be somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is absent or the view has another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.againPasswordEt = Utils.findRequiredViewAsType(source, R.id.again_password_et, "field 'againPasswordEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    target.codeBtn = Utils.findRequiredViewAsType(source, R.id.code_btn, "field 'codeBtn'", Button.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.resetPasswordBtn = Utils.findRequiredViewAsType(source, R.id.reset_password_btn, "field 'resetPasswordBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so only the first unbind gets past the check above.
    this.target = null;

    target.titleBar = null;
    target.phoneEt = null;
    target.passwordEt = null;
    target.againPasswordEt = null;
    target.codeEt = null;
    target.codeBtn = null;
    target.errorTv = null;
    target.resetPasswordBtn = null;
  }
}
