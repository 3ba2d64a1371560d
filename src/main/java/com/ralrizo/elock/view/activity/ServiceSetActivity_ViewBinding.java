/*
 * Fills the view fields of ServiceSetActivity from its layout and later clears them. The
 * two-argument constructor looks up each view by id under a root view and stores it in the
 * activity's package-private field, and unbind sets those same fields back to null. The
 * one-argument constructor uses the window's decor view as that root, so it only finds views once
 * the content view has been set. unbind works once; a second call throws.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class ServiceSetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards means the bindings have been cleared.
   */
  private ServiceSetActivity target;

  @UiThread
  public ServiceSetActivity_ViewBinding(ServiceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSetActivity_ViewBinding(ServiceSetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the named class;
    // the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.serviceRb = Utils.findRequiredViewAsType(source, R.id.service_rb, "field 'serviceRb'", RadioButton.class);
    target.networkRb = Utils.findRequiredViewAsType(source, R.id.network_rb, "field 'networkRb'", RadioButton.class);
    target.serviceSetRg = Utils.findRequiredViewAsType(source, R.id.service_set_rg, "field 'serviceSetRg'", RadioGroup.class);
    target.ipEt = Utils.findRequiredViewAsType(source, R.id.ip_et, "field 'ipEt'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'searchBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call reaches the check above and throws.
    this.target = null;

    target.titleBar = null;
    target.serviceRb = null;
    target.networkRb = null;
    target.serviceSetRg = null;
    target.ipEt = null;
    target.searchBtn = null;
  }
}
