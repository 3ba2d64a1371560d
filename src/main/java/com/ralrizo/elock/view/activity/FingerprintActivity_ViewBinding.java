/*
 * Binds the title bar, both time texts, the four period radio buttons and their group, the user
 * field, the error text, the check box and the confirm button of FingerprintActivity by id, and
 * clears them in unbind. Each findRequiredViewAsType call fails with an error naming the field if
 * the id is missing or the view is not of the expected class, so the layout must contain every one
 * of these twelve ids. The one-argument constructor searches the window's decor view. The
 * two-argument constructor searches whatever root it is given.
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

public class FingerprintActivity_ViewBinding implements Unbinder {
  private FingerprintActivity target;

  @UiThread
  public FingerprintActivity_ViewBinding(FingerprintActivity target) {
    // Works only after setContentView, because the decor view holds no content before then.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerprintActivity_ViewBinding(FingerprintActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.oneMonthRb = Utils.findRequiredViewAsType(source, R.id.one_month_rb, "field 'oneMonthRb'", RadioButton.class);
    target.halfYearRb = Utils.findRequiredViewAsType(source, R.id.half_year_rb, "field 'halfYearRb'", RadioButton.class);
    target.oneYearRb = Utils.findRequiredViewAsType(source, R.id.one_year_rb, "field 'oneYearRb'", RadioButton.class);
    target.foreverRb = Utils.findRequiredViewAsType(source, R.id.forever_rb, "field 'foreverRb'", RadioButton.class);
    // The radio group is bound separately from its buttons, since the activity hands the group and
    // the buttons to different listeners.
    target.timeRg = Utils.findRequiredViewAsType(source, R.id.time_rg, "field 'timeRg'", RadioGroup.class);
    target.userEt = Utils.findRequiredViewAsType(source, R.id.user_et, "field 'userEt'", EditText.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.openLockCb = Utils.findRequiredViewAsType(source, R.id.open_lock_cb, "field 'openLockCb'", CheckBox.class);
    target.openFingerprintBtn = Utils.findRequiredViewAsType(source, R.id.open_fingerprint_btn, "field 'openFingerprintBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintActivity target = this.target;
    // Clearing target before the fields means a repeated unbind throws here rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references, and the presenter listeners
    // must not read these fields again.
    target.titleBar = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.oneMonthRb = null;
    target.halfYearRb = null;
    target.oneYearRb = null;
    target.foreverRb = null;
    target.timeRg = null;
    target.userEt = null;
    target.errorTv = null;
    target.openLockCb = null;
    target.openFingerprintBtn = null;
  }
}
