/*
 * Fills and clears the bound view fields of OfflinePasswordFragment. The constructor looks up each
 * id in the inflated tree and casts it to the field's type. unbind sets the same fields back to
 * null. The fragment gets an instance from ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView, so the fields are non-null only between those two callbacks.
 */
package com.ralrizo.elock.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;

public class OfflinePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private OfflinePasswordFragment target;

  /**
   * Runs on the main thread, since it reads the view hierarchy that the fragment inflated just
   * before.
   */
  @UiThread
  public OfflinePasswordFragment_ViewBinding(OfflinePasswordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is of
    // another class; the quoted field description is used only to name the field in that message.
    target.offlineStartTimeTv = Utils.findRequiredViewAsType(source, R.id.offline_start_time_tv, "field 'offlineStartTimeTv'", TextView.class);
    target.offlineEndTimeTv = Utils.findRequiredViewAsType(source, R.id.offline_end_time_tv, "field 'offlineEndTimeTv'", TextView.class);
    target.limitLl = Utils.findRequiredViewAsType(source, R.id.limit_ll, "field 'limitLl'", LinearLayout.class);
    target.cycleTimeTv = Utils.findRequiredViewAsType(source, R.id.cycle_time_tv, "field 'cycleTimeTv'", TextView.class);
    target.cycleStartTimeTv = Utils.findRequiredViewAsType(source, R.id.cycle_start_time_tv, "field 'cycleStartTimeTv'", TextView.class);
    target.cycleEndTimeTv = Utils.findRequiredViewAsType(source, R.id.cycle_end_time_tv, "field 'cycleEndTimeTv'", TextView.class);
    target.cycleLl = Utils.findRequiredViewAsType(source, R.id.cycle_ll, "field 'cycleLl'", LinearLayout.class);
    target.limitRb = Utils.findRequiredViewAsType(source, R.id.limit_rb, "field 'limitRb'", RadioButton.class);
    target.foreverRb = Utils.findRequiredViewAsType(source, R.id.forever_rb, "field 'foreverRb'", RadioButton.class);
    target.onceRb = Utils.findRequiredViewAsType(source, R.id.once_rb, "field 'onceRb'", RadioButton.class);
    target.emptyRb = Utils.findRequiredViewAsType(source, R.id.empty_rb, "field 'emptyRb'", RadioButton.class);
    target.cycleRb = Utils.findRequiredViewAsType(source, R.id.cycle_rb, "field 'cycleRb'", RadioButton.class);
    target.onlineRg = Utils.findRequiredViewAsType(source, R.id.online_rg, "field 'onlineRg'", RadioGroup.class);
    target.offlinePasswordEt = Utils.findRequiredViewAsType(source, R.id.offline_password_et, "field 'offlinePasswordEt'", EditText.class);
    target.createBtn = Utils.findRequiredViewAsType(source, R.id.create_btn, "field 'createBtn'", Button.class);
    target.offlinePhoneEt = Utils.findRequiredViewAsType(source, R.id.offline_phone_et, "field 'offlinePhoneEt'", EditText.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.sendOfflinePasswordBtn = Utils.findRequiredViewAsType(source, R.id.send_offline_password_btn, "field 'sendOfflinePasswordBtn'", Button.class);
    target.fragmentLayoutParent = Utils.findRequiredViewAsType(source, R.id.fragment_layout_parent, "field 'fragmentLayoutParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is nulled before the fields are cleared, so
    // a repeated unbind fails at the check below instead of clearing twice.
    OfflinePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed view tree while the
    // fragment object itself may live on.
    target.offlineStartTimeTv = null;
    target.offlineEndTimeTv = null;
    target.limitLl = null;
    target.cycleTimeTv = null;
    target.cycleStartTimeTv = null;
    target.cycleEndTimeTv = null;
    target.cycleLl = null;
    target.limitRb = null;
    target.foreverRb = null;
    target.onceRb = null;
    target.emptyRb = null;
    target.cycleRb = null;
    target.onlineRg = null;
    target.offlinePasswordEt = null;
    target.createBtn = null;
    target.offlinePhoneEt = null;
    target.errorTv = null;
    target.sendOfflinePasswordBtn = null;
    target.fragmentLayoutParent = null;
  }
}
