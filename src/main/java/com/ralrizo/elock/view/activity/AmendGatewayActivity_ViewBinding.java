/*
 * Looks up four views in a root view and writes them into the package-visible fields of the
 * gateway-amend activity, then nulls those fields again on unbind. The one-argument constructor
 * takes the window's decor view as the root, so it must run after the activity has set its
 * content. A missing id or a view of the wrong type makes the lookup throw, with the quoted field
 * name in the message.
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

public class AmendGatewayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; a null value marks the bindings as
   * already cleared.
   */
  private AmendGatewayActivity target;

  @UiThread
  public AmendGatewayActivity_ViewBinding(AmendGatewayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendGatewayActivity_ViewBinding(AmendGatewayActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.gatewayIdTv = Utils.findRequiredViewAsType(source, R.id.gateway_id_tv, "field 'gatewayIdTv'", TextView.class);
    target.gatewayNameEt = Utils.findRequiredViewAsType(source, R.id.gateway_name_et, "field 'gatewayNameEt'", EditText.class);
    target.amendBtn = Utils.findRequiredViewAsType(source, R.id.amend_btn, "field 'amendBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendGatewayActivity target = this.target;
    // Because the first unbind nulls target, a second call throws here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.gatewayIdTv = null;
    target.gatewayNameEt = null;
    target.amendBtn = null;
  }
}
