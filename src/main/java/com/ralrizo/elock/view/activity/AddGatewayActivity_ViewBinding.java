/*
 * Finds the nine AddGatewayActivity views by id under a root view and writes each into the
 * activity field of the same name. unbind releases them again. The one-argument constructor uses
 * the window's decor view as the root, so any id in the content layout can be found.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * 将布局中找到的控件绑定到当前activity上。
 *
 */
public class AddGatewayActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run.
   */
  private AddGatewayActivity target;

  @UiThread
  public AddGatewayActivity_ViewBinding(AddGatewayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGatewayActivity_ViewBinding(AddGatewayActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given class, and the
    // message names the field. The nine assignments match the nine @BindView fields.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.gatewayEt = Utils.findRequiredViewAsType(source, R.id.gateway_et, "field 'gatewayEt'", EditText.class);
    target.scanIv = Utils.findRequiredViewAsType(source, R.id.scan_iv, "field 'scanIv'", ImageView.class);
    target.hotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'hotelNameTv'", TextView.class);
    target.currentHotelLl = Utils.findRequiredViewAsType(source, R.id.current_hotel_ll, "field 'currentHotelLl'", LinearLayout.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
    target.bindingGatewayBtn = Utils.findRequiredViewAsType(source, R.id.binding_gateway_btn, "field 'bindingGatewayBtn'", Button.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
    target.gatewayNameEt = Utils.findRequiredViewAsType(source, R.id.gateway_name_et, "field 'gatewayNameEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGatewayActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to its views.
    target.titleBar = null;
    target.gatewayEt = null;
    target.scanIv = null;
    target.hotelNameTv = null;
    target.currentHotelLl = null;
    target.errorTv = null;
    target.bindingGatewayBtn = null;
    target.nextBtn = null;
    target.gatewayNameEt = null;
  }
}
