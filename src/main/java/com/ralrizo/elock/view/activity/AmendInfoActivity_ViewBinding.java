/*
 * Fills the ten annotated view fields of the amend-info activity from a root view and clears them
 * again on unbind. Each lookup passes the field name as a description, which appears in the error
 * if the id is absent or the view has another type. The ids and types here must match the
 * annotations on the activity's fields and its layout. Adding a field there needs a matching
 * lookup here and a matching null in unbind.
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

public class AmendInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private AmendInfoActivity target;

  @UiThread
  public AmendInfoActivity_ViewBinding(AmendInfoActivity target) {
    // The decor view covers the whole window, including the content set by setContentView, so this
    // runs only after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendInfoActivity_ViewBinding(AmendInfoActivity target, View source) {
    // Stored first so that unbind can later find the activity whose fields were filled.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.hotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'hotelNameTv'", TextView.class);
    target.hotelAddressTv = Utils.findRequiredViewAsType(source, R.id.hotel_address_tv, "field 'hotelAddressTv'", TextView.class);
    target.idLabelTv = Utils.findRequiredViewAsType(source, R.id.id_label_tv, "field 'idLabelTv'", TextView.class);
    target.lockIdTv = Utils.findRequiredViewAsType(source, R.id.lock_id_tv, "field 'lockIdTv'", TextView.class);
    target.buildingEt = Utils.findRequiredViewAsType(source, R.id.building_et, "field 'buildingEt'", EditText.class);
    target.floorEt = Utils.findRequiredViewAsType(source, R.id.floor_et, "field 'floorEt'", EditText.class);
    target.roomNumEt = Utils.findRequiredViewAsType(source, R.id.room_num_et, "field 'roomNumEt'", EditText.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendInfoActivity target = this.target;
    // Guards against a double unbind: target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so they are not kept alive
    // through the activity after unbinding.
    target.titleBar = null;
    target.hotelNameTv = null;
    target.hotelAddressTv = null;
    target.idLabelTv = null;
    target.lockIdTv = null;
    target.buildingEt = null;
    target.floorEt = null;
    target.roomNumEt = null;
    target.errorTv = null;
    target.submitBtn = null;
  }
}
