/*
 * Fills the title bar, tab layout and view pager fields of a SendPasswordActivity, and nulls them
 * on unbind. The one-argument constructor searches from the window's decor view. Each lookup is
 * required and checks the view's type. unbind clears the stored target first, so a second call
 * throws.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.flyco.tablayout.CommonTabLayout;

public class SendPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The target is non-null only until unbind.
   */
  private SendPasswordActivity target;

  @UiThread
  public SendPasswordActivity_ViewBinding(SendPasswordActivity target) {
    // This requires the activity's content view to be set already, since the search starts at the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPasswordActivity_ViewBinding(SendPasswordActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPasswordActivity target = this.target;
    // This guard stops a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
