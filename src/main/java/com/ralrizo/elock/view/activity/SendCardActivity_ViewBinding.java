/*
 * Binds the thirteen view fields of a SendCardActivity, including the user input, to views in its
 * layout and clears them on unbind. The one-argument constructor delegates using the window's
 * decor view as the root. Each lookup goes through Utils.findRequiredViewAsType with a field label
 * for its failure message. unbind throws on a second call, because it nulls the target before
 * clearing the fields.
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

public class SendCardActivity_ViewBinding implements Unbinder {
  /**
   * This field is set in the constructor and set to null by unbind; null means the bindings are
   * already cleared.
   */
  private SendCardActivity target;

  @UiThread
  public SendCardActivity_ViewBinding(SendCardActivity target) {
    // The decor view is the search root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCardActivity_ViewBinding(SendCardActivity target, View source) {
    this.target = target;

    // Each lookup fails at once on a missing id or a view of the wrong class, and the fields after
    // it are not bound.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.cardStartTimeTv = Utils.findRequiredViewAsType(source, R.id.card_start_time_tv, "field 'cardStartTimeTv'", TextView.class);
    target.cardEndTimeTv = Utils.findRequiredViewAsType(source, R.id.card_end_time_tv, "field 'cardEndTimeTv'", TextView.class);
    target.oneMonthRb = Utils.findRequiredViewAsType(source, R.id.one_month_rb, "field 'oneMonthRb'", RadioButton.class);
    target.halfYearRb = Utils.findRequiredViewAsType(source, R.id.half_year_rb, "field 'halfYearRb'", RadioButton.class);
    target.oneYearRb = Utils.findRequiredViewAsType(source, R.id.one_year_rb, "field 'oneYearRb'", RadioButton.class);
    target.foreverRb = Utils.findRequiredViewAsType(source, R.id.forever_rb, "field 'foreverRb'", RadioButton.class);
    target.cardRg = Utils.findRequiredViewAsType(source, R.id.card_rg, "field 'cardRg'", RadioGroup.class);
    target.cardNumberEt = Utils.findRequiredViewAsType(source, R.id.card_number_et, "field 'cardNumberEt'", EditText.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.openLockCb = Utils.findRequiredViewAsType(source, R.id.open_lock_cb, "field 'openLockCb'", CheckBox.class);
    target.sendCardBtn = Utils.findRequiredViewAsType(source, R.id.send_card_btn, "field 'sendCardBtn'", Button.class);
    // The user input is looked up last, following the order in which the fields are declared in
    // the activity.
    target.userEt = Utils.findRequiredViewAsType(source, R.id.user_et, "field 'userEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendCardActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views held by the activity.
    target.titleBar = null;
    target.cardStartTimeTv = null;
    target.cardEndTimeTv = null;
    target.oneMonthRb = null;
    target.halfYearRb = null;
    target.oneYearRb = null;
    target.foreverRb = null;
    target.cardRg = null;
    target.cardNumberEt = null;
    target.errorTv = null;
    target.openLockCb = null;
    target.sendCardBtn = null;
    target.userEt = null;
  }
}
