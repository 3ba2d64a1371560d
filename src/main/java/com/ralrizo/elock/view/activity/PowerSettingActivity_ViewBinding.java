/*
 * Fills and clears the eight widget fields of PowerSettingActivity. ButterKnife.bind(activity)
 * finds this class and calls its one-argument constructor, which looks each field up by layout id
 * under a root view. unbind later sets the same fields, and the stored target, back to null.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class PowerSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; null means unbind has already run.
   */
  private PowerSettingActivity target;

  @UiThread
  public PowerSettingActivity_ViewBinding(PowerSettingActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerSettingActivity_ViewBinding(PowerSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the quoted field if the id
    // is missing under source or the view is not of the given class. A layout lacking any of these
    // eight ids therefore fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.backLockSwitch = Utils.findRequiredViewAsType(source, R.id.back_lock_switch, "field 'backLockSwitch'", Switch.class);
    target.encryptionSwitch = Utils.findRequiredViewAsType(source, R.id.encryption_switch, "field 'encryptionSwitch'", Switch.class);
    target.onPowerEt = Utils.findRequiredViewAsType(source, R.id.on_power_et, "field 'onPowerEt'", EditText.class);
    target.offPowerEt = Utils.findRequiredViewAsType(source, R.id.off_power_et, "field 'offPowerEt'", EditText.class);
    target.uploadingEt = Utils.findRequiredViewAsType(source, R.id.uploading_et, "field 'uploadingEt'", EditText.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.saveSettingBtn = Utils.findRequiredViewAsType(source, R.id.save_setting_btn, "field 'saveSettingBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerSettingActivity target = this.target;
    // A second call throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so a field added to one list must
    // also be added to the other.
    target.titleBar = null;
    target.backLockSwitch = null;
    target.encryptionSwitch = null;
    target.onPowerEt = null;
    target.offPowerEt = null;
    target.uploadingEt = null;
    target.errorTv = null;
    target.saveSettingBtn = null;
  }
}
