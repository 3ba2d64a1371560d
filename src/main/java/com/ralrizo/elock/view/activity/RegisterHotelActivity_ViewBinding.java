/*
 * Connects each view field of a RegisterHotelActivity to its view in the inflated layout, and
 * clears those fields again later. The one-argument constructor passes the window's decor view to
 * the two-argument constructor as the search root. Each field is filled through
 * Utils.findRequiredViewAsType, which is given the view id, the expected class and a field label
 * for its error message. unbind nulls the stored target before clearing the fields, so each
 * binding can be released only once.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class RegisterHotelActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; a null here marks the bindings as cleared.
   */
  private RegisterHotelActivity target;

  @UiThread
  public RegisterHotelActivity_ViewBinding(RegisterHotelActivity target) {
    // The decor view is the root of the whole window, so ids from the content layout can be found
    // below it; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterHotelActivity_ViewBinding(RegisterHotelActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.stateNameTv = Utils.findRequiredViewAsType(source, R.id.state_name_tv, "field 'stateNameTv'", TextView.class);
    target.stateSelectorRl = Utils.findRequiredViewAsType(source, R.id.state_selector_rl, "field 'stateSelectorRl'", RelativeLayout.class);
    target.hotelNameEt = Utils.findRequiredViewAsType(source, R.id.hotel_name_et, "field 'hotelNameEt'", EditText.class);
    target.hotelAddressEt = Utils.findRequiredViewAsType(source, R.id.hotel_address_et, "field 'hotelAddressEt'", EditText.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'registerBtn'", Button.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
    target.hotelTypeTv = Utils.findRequiredViewAsType(source, R.id.hotel_type_tv, "field 'hotelTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterHotelActivity target = this.target;
    // A second call to unbind lands here, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to its views after unbinding.
    target.titleBar = null;
    target.stateNameTv = null;
    target.stateSelectorRl = null;
    target.hotelNameEt = null;
    target.hotelAddressEt = null;
    target.errorTv = null;
    target.registerBtn = null;
    target.nextBtn = null;
    target.hotelTypeTv = null;
  }
}
