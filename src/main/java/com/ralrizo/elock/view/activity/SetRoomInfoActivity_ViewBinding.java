/*
 * Fills the view fields of SetRoomInfoActivity, the title bar, three edit texts and save button,
 * from the layout and clears them again. The two-argument constructor finds each view by id under
 * the given root and writes it straight into the activity's field. The one-argument form roots the
 * search at the window's decor view. unbind nulls every field it filled and throws if called a
 * second time.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class SetRoomInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private SetRoomInfoActivity target;

  @UiThread
  public SetRoomInfoActivity_ViewBinding(SetRoomInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetRoomInfoActivity_ViewBinding(SetRoomInfoActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing under source or the view has another class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.buildingEt = Utils.findRequiredViewAsType(source, R.id.building_et, "field 'buildingEt'", EditText.class);
    target.floorEt = Utils.findRequiredViewAsType(source, R.id.floor_et, "field 'floorEt'", EditText.class);
    target.doorEt = Utils.findRequiredViewAsType(source, R.id.door_et, "field 'doorEt'", EditText.class);
    target.settingSaveBtn = Utils.findRequiredViewAsType(source, R.id.setting_save_btn, "field 'settingSaveBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetRoomInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so any later unbind call fails the check above instead of clearing twice.
    this.target = null;

    target.titleBar = null;
    target.buildingEt = null;
    target.floorEt = null;
    target.doorEt = null;
    target.settingSaveBtn = null;
  }
}
