/*
 * Stores the title bar, the gateway ListView and the SmartRefreshLayout of GatewayListActivity,
 * each found by id, and resets them to null in unbind. A lookup fails with an error naming the
 * field when the id is absent or the view has a different class.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GatewayListActivity_ViewBinding implements Unbinder {
  private GatewayListActivity target;

  @UiThread
  public GatewayListActivity_ViewBinding(GatewayListActivity target) {
    // Searching from the decor view requires the activity's content to be inflated already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayListActivity_ViewBinding(GatewayListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.gatewayLv = Utils.findRequiredViewAsType(source, R.id.gateway_lv, "field 'gatewayLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GatewayListActivity target = this.target;
    // The null check makes a second unbind throw, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.gatewayLv = null;
    target.refreshLayout = null;
  }
}
