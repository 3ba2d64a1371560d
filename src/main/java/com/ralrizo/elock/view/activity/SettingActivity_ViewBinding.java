/*
 * Fills the eight view fields of SettingActivity from the layout and clears them again. These are
 * the title bar, four relative-layout rows, the lock number text view and two switches. The
 * two-argument constructor finds each one by id under the root and assigns it directly into the
 * activity. The one-argument form uses the window's decor view as that root. unbind nulls every
 * field it filled and refuses a second call.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind; null means the fields have already been cleared.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view's class
    // differs from the one given.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.roomInfoRl = Utils.findRequiredViewAsType(source, R.id.room_info_rl, "field 'roomInfoRl'", RelativeLayout.class);
    target.lockNumberTv = Utils.findRequiredViewAsType(source, R.id.lock_number_tv, "field 'lockNumberTv'", TextView.class);
    target.powerSignalRl = Utils.findRequiredViewAsType(source, R.id.power_signal_rl, "field 'powerSignalRl'", RelativeLayout.class);
    // Both switches are looked up as Switch, so the layout must use that class for these ids.
    target.lockSwitch = Utils.findRequiredViewAsType(source, R.id.lock_switch, "field 'lockSwitch'", Switch.class);
    target.openSwitch = Utils.findRequiredViewAsType(source, R.id.open_switch, "field 'openSwitch'", Switch.class);
    target.updateRl = Utils.findRequiredViewAsType(source, R.id.update_rl, "field 'updateRl'", RelativeLayout.class);
    target.deviceManageRl = Utils.findRequiredViewAsType(source, R.id.device_manage_rl, "field 'deviceManageRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a second unbind hits the exception above.
    this.target = null;

    // The eight nulls mirror the eight assignments in the constructor, so both lists must change
    // together.
    target.titleBar = null;
    target.roomInfoRl = null;
    target.lockNumberTv = null;
    target.powerSignalRl = null;
    target.lockSwitch = null;
    target.openSwitch = null;
    target.updateRl = null;
    target.deviceManageRl = null;
  }
}
