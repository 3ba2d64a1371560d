/*
 * Resolves and releases the six view fields of PowerSwitchActivity for ButterKnife, including the
 * SlidingTabLayout and the support ViewPager. The constructor performs the lookups against a root
 * view, and unbind reverses them.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.flyco.tablayout.SlidingTabLayout;

public class PowerSwitchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; null marks the bindings as already cleared.
   */
  private PowerSwitchActivity target;

  @UiThread
  public PowerSwitchActivity_ViewBinding(PowerSwitchActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerSwitchActivity_ViewBinding(PowerSwitchActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the quoted field when the id is
    // absent or the view is not of the stated class.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.powerSwitch = Utils.findRequiredViewAsType(source, R.id.power_switch, "field 'powerSwitch'", Switch.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.warningRl = Utils.findRequiredViewAsType(source, R.id.warning_rl, "field 'warningRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerSwitchActivity target = this.target;
    // Guards against a second unbind, which throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.powerSwitch = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.errorIv = null;
    target.warningRl = null;
  }
}
