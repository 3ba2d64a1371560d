/*
 * Fills the twelve view fields of a ScanCodeActivity from its layout and clears them on unbind.
 * The one-argument constructor uses the window's decor view as the root for every lookup. Each
 * lookup goes through Utils.findRequiredViewAsType with the id, a field label for the failure
 * message and the expected class. The same id names (title_bar, one_month_rb, error_tv and others)
 * also appear in the other screens' bindings. Each of those screens inflates its own layout, so
 * the lookups do not clash.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  /**
   * This field is non-null only between construction and the first unbind.
   */
  private ScanCodeActivity target;

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // The decor view covers the whole window, so the content layout must already have been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target, View source) {
    this.target = target;

    // The lookups run in declaration order; any missing id or wrong view class stops the binding
    // at that field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.codeStartTimeTv = Utils.findRequiredViewAsType(source, R.id.code_start_time_tv, "field 'codeStartTimeTv'", TextView.class);
    target.codeEndTimeTv = Utils.findRequiredViewAsType(source, R.id.code_end_time_tv, "field 'codeEndTimeTv'", TextView.class);
    target.oneMonthRb = Utils.findRequiredViewAsType(source, R.id.one_month_rb, "field 'oneMonthRb'", RadioButton.class);
    target.halfYearRb = Utils.findRequiredViewAsType(source, R.id.half_year_rb, "field 'halfYearRb'", RadioButton.class);
    target.oneYearRb = Utils.findRequiredViewAsType(source, R.id.one_year_rb, "field 'oneYearRb'", RadioButton.class);
    target.foreverRb = Utils.findRequiredViewAsType(source, R.id.forever_rb, "field 'foreverRb'", RadioButton.class);
    target.codeRg = Utils.findRequiredViewAsType(source, R.id.code_rg, "field 'codeRg'", RadioGroup.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.openLockCb = Utils.findRequiredViewAsType(source, R.id.open_lock_cb, "field 'openLockCb'", CheckBox.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.send_code_btn, "field 'sendCodeBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeActivity target = this.target;
    // The first unbind nulls the target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the destroyed activity from holding on to its views.
    target.titleBar = null;
    target.codeStartTimeTv = null;
    target.codeEndTimeTv = null;
    target.oneMonthRb = null;
    target.halfYearRb = null;
    target.oneYearRb = null;
    target.foreverRb = null;
    target.codeRg = null;
    target.codeEt = null;
    target.errorTv = null;
    target.openLockCb = null;
    target.sendCodeBtn = null;
  }
}
