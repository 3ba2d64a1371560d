/*
 * Fills and clears the bound view fields of OnlinePasswordFragment. The constructor resolves each
 * id in the inflated tree to its typed field. unbind nulls the same fields, so they hold views
 * only between ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
package com.ralrizo.elock.view.fragment;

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

public class OnlinePasswordFragment_ViewBinding implements Unbinder {
  private OnlinePasswordFragment target;

  @UiThread
  public OnlinePasswordFragment_ViewBinding(OnlinePasswordFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field by the quoted string, if the id is missing or
    // the view is not of the expected class.
    target.onlineStartTimeTv = Utils.findRequiredViewAsType(source, R.id.online_start_time_tv, "field 'onlineStartTimeTv'", TextView.class);
    target.onlineEndTimeTv = Utils.findRequiredViewAsType(source, R.id.online_end_time_tv, "field 'onlineEndTimeTv'", TextView.class);
    target.oneMonthRb = Utils.findRequiredViewAsType(source, R.id.one_month_rb, "field 'oneMonthRb'", RadioButton.class);
    target.halfYearRb = Utils.findRequiredViewAsType(source, R.id.half_year_rb, "field 'halfYearRb'", RadioButton.class);
    target.oneYearRb = Utils.findRequiredViewAsType(source, R.id.one_year_rb, "field 'oneYearRb'", RadioButton.class);
    target.foreverRb = Utils.findRequiredViewAsType(source, R.id.forever_rb, "field 'foreverRb'", RadioButton.class);
    target.onlineRg = Utils.findRequiredViewAsType(source, R.id.online_rg, "field 'onlineRg'", RadioGroup.class);
    target.onlinePhoneEt = Utils.findRequiredViewAsType(source, R.id.online_phone_et, "field 'onlinePhoneEt'", EditText.class);
    target.onlinePasswordEt = Utils.findRequiredViewAsType(source, R.id.online_password_et, "field 'onlinePasswordEt'", EditText.class);
    target.randomBtn = Utils.findRequiredViewAsType(source, R.id.random_btn, "field 'randomBtn'", Button.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.openLockCb = Utils.findRequiredViewAsType(source, R.id.open_lock_cb, "field 'openLockCb'", CheckBox.class);
    target.sendOnlinePasswordBtn = Utils.findRequiredViewAsType(source, R.id.send_online_password_btn, "field 'sendOnlinePasswordBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled first, so a second unbind call throws IllegalStateException at the
    // check instead of clearing fields again.
    OnlinePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onlineStartTimeTv = null;
    target.onlineEndTimeTv = null;
    target.oneMonthRb = null;
    target.halfYearRb = null;
    target.oneYearRb = null;
    target.foreverRb = null;
    target.onlineRg = null;
    target.onlinePhoneEt = null;
    target.onlinePasswordEt = null;
    target.randomBtn = null;
    target.errorTv = null;
    target.openLockCb = null;
    target.sendOnlinePasswordBtn = null;
  }
}
