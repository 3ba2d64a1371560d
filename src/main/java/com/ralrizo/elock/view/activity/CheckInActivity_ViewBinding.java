/*
 * Fills the check-in activity's 24 view fields from a root view, and nulls all of them on unbind.
 * Every lookup is required, so each id must exist in the layout with a matching type, or
 * construction throws with the quoted field name. This includes the input panels and offline-card
 * views that may be hidden at runtime; a view that is gone or invisible is still found by id. To
 * add or remove a field, change the activity annotation, this constructor and unbind together.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class CheckInActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; null means the bindings are already
   * released.
   */
  private CheckInActivity target;

  @UiThread
  public CheckInActivity_ViewBinding(CheckInActivity target) {
    // The root is the window's decor view, so the content from setContentView must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInActivity_ViewBinding(CheckInActivity target, View source) {
    this.target = target;

    // The lookups run in declaration order, and the first missing or wrongly typed view stops
    // construction, leaving the fields before it set.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    // Bound as the support RecyclerView type; it must match the widget class used in the layout,
    // or the cast check fails.
    target.clientListRv = Utils.findRequiredViewAsType(source, R.id.client_list_rv, "field 'clientListRv'", RecyclerView.class);
    target.addClientBtn = Utils.findRequiredViewAsType(source, R.id.add_client_btn, "field 'addClientBtn'", Button.class);
    target.checkInRg = Utils.findRequiredViewAsType(source, R.id.checkIn_rg, "field 'checkInRg'", RadioGroup.class);
    target.onlineCardRb = Utils.findRequiredViewAsType(source, R.id.online_card_rb, "field 'onlineCardRb'", RadioButton.class);
    target.onlinePasswordEt = Utils.findRequiredViewAsType(source, R.id.online_password_et, "field 'onlinePasswordEt'", EditText.class);
    target.randomBtn = Utils.findRequiredViewAsType(source, R.id.random_btn, "field 'randomBtn'", Button.class);
    target.passwordInputLl = Utils.findRequiredViewAsType(source, R.id.password_input_ll, "field 'passwordInputLl'", LinearLayout.class);
    target.cardNumberEt = Utils.findRequiredViewAsType(source, R.id.card_number_et, "field 'cardNumberEt'", EditText.class);
    target.cardInputLl = Utils.findRequiredViewAsType(source, R.id.card_input_ll, "field 'cardInputLl'", LinearLayout.class);
    target.phoneEmailEt = Utils.findRequiredViewAsType(source, R.id.phone_email_et, "field 'phoneEmailEt'", EditText.class);
    target.phoneInputLl = Utils.findRequiredViewAsType(source, R.id.phone_input_ll, "field 'phoneInputLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.openLockCb = Utils.findRequiredViewAsType(source, R.id.open_lock_cb, "field 'openLockCb'", CheckBox.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", Button.class);
    // The offline-card text views are looked up like any other, so the layout must keep them even
    // when their panel is not shown.
    target.offlineCardID = Utils.findRequiredViewAsType(source, R.id.offline_card_ID, "field 'offlineCardID'", TextView.class);
    target.offlineCardBuilding = Utils.findRequiredViewAsType(source, R.id.offline_card_building, "field 'offlineCardBuilding'", TextView.class);
    target.offlineCardRoom = Utils.findRequiredViewAsType(source, R.id.offline_card_room, "field 'offlineCardRoom'", TextView.class);
    target.offlineCardFloor = Utils.findRequiredViewAsType(source, R.id.offline_card_floor, "field 'offlineCardFloor'", TextView.class);
    target.offlineCardStartTime = Utils.findRequiredViewAsType(source, R.id.offline_card_start_time, "field 'offlineCardStartTime'", TextView.class);
    target.offlineCardEndTime = Utils.findRequiredViewAsType(source, R.id.offline_card_end_time, "field 'offlineCardEndTime'", TextView.class);
    target.offlineCardInfoLl = Utils.findRequiredViewAsType(source, R.id.offline_card_info_ll, "field 'offlineCardInfoLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInActivity target = this.target;
    // A second unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views; a field added to the
    // constructor but left out here would keep its view alive.
    target.titleBar = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.clientListRv = null;
    target.addClientBtn = null;
    target.checkInRg = null;
    target.onlineCardRb = null;
    target.onlinePasswordEt = null;
    target.randomBtn = null;
    target.passwordInputLl = null;
    target.cardNumberEt = null;
    target.cardInputLl = null;
    target.phoneEmailEt = null;
    target.phoneInputLl = null;
    target.errorTv = null;
    target.openLockCb = null;
    target.sendBtn = null;
    target.offlineCardID = null;
    target.offlineCardBuilding = null;
    target.offlineCardRoom = null;
    target.offlineCardFloor = null;
    target.offlineCardStartTime = null;
    target.offlineCardEndTime = null;
    target.offlineCardInfoLl = null;
  }
}
