/*
 * Assigns the title bar and the three delete buttons of DeviceManageActivity from the view tree by
 * id, and clears them in unbind. Lookups fail with an error that names the field when an id is
 * missing or the view's type does not match.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class DeviceManageActivity_ViewBinding implements Unbinder {
  private DeviceManageActivity target;

  @UiThread
  public DeviceManageActivity_ViewBinding(DeviceManageActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManageActivity_ViewBinding(DeviceManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.deletePowerBtn = Utils.findRequiredViewAsType(source, R.id.delete_power_btn, "field 'deletePowerBtn'", Button.class);
    target.deleteLockBtn = Utils.findRequiredViewAsType(source, R.id.delete_lock_btn, "field 'deleteLockBtn'", Button.class);
    target.deleteRoomBtn = Utils.findRequiredViewAsType(source, R.id.delete_room_btn, "field 'deleteRoomBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManageActivity target = this.target;
    // unbind can run only once. Clearing target before clearing the fields makes any later call
    // throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.deletePowerBtn = null;
    target.deleteLockBtn = null;
    target.deleteRoomBtn = null;
  }
}
