/*
 * Connects MainActivity's drawer, avatar, refresh layout, room list and the drawer's user, hotel
 * and management rows to their views by id, before the activity hands them to its presenter;
 * unbind clears the same fields.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the thirteen annotated fields of MainActivity and clears them in unbind. The header views
 * are not bound here: MainActivity looks them up in the header it inflates.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which uses its null state to refuse a second call.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searching from the decor view reaches every view of the inflated layout, visible or not,
    // such as the rows shown in the drawer.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Every lookup throws IllegalStateException naming the field if its id is absent or the view
    // is not of the given type, so the layout and these fields must change together.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The check accepts the library's CircleImageView or a subclass; a plain ImageView under
    // avatar_iv would fail.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", CircleImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The room list must be an ExpandableListView, as the activity passes it on as one to several
    // presenter calls.
    target.elv = Utils.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.changeHotelLl = Utils.findRequiredViewAsType(source, R.id.change_hotel_ll, "field 'changeHotelLl'", LinearLayout.class);
    target.hotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotel_name_tv, "field 'hotelNameTv'", TextView.class);
    target.registerHotelLl = Utils.findRequiredViewAsType(source, R.id.register_hotel_ll, "field 'registerHotelLl'", LinearLayout.class);
    target.addGatewayLl = Utils.findRequiredViewAsType(source, R.id.add_gateway_ll, "field 'addGatewayLl'", LinearLayout.class);
    target.addLockLl = Utils.findRequiredViewAsType(source, R.id.add_lock_ll, "field 'addLockLl'", LinearLayout.class);
    target.powerSettingLl = Utils.findRequiredViewAsType(source, R.id.power_setting_ll, "field 'powerSettingLl'", LinearLayout.class);
    target.gatewayListLl = Utils.findRequiredViewAsType(source, R.id.gateway_list_ll, "field 'gatewayListLl'", LinearLayout.class);
    target.logoutLl = Utils.findRequiredViewAsType(source, R.id.logout_ll, "field 'logoutLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected while the activity object still exists.
    target.drawerLayout = null;
    target.avatarIv = null;
    target.refreshLayout = null;
    target.elv = null;
    target.userNameTv = null;
    target.changeHotelLl = null;
    target.hotelNameTv = null;
    target.registerHotelLl = null;
    target.addGatewayLl = null;
    target.addLockLl = null;
    target.powerSettingLl = null;
    target.gatewayListLl = null;
    target.logoutLl = null;
  }
}
