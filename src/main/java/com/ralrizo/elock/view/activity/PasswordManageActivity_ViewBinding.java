/*
 * Looks up the activity's three views by id, casts each to its field type and stores it on the
 * activity, and unbind sets those fields to null again. The one-argument constructor searches from
 * the window's decor view, so it only works once setContentView has put the layout in place.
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

/**
 * Binds titleBar, tabLayout and viewPager of PasswordManageActivity and sets them to null in
 * unbind.
 */
public class PasswordManageActivity_ViewBinding implements Unbinder {
  private PasswordManageActivity target;

  @UiThread
  public PasswordManageActivity_ViewBinding(PasswordManageActivity target) {
    // The decor view holds the whole content layout, so all three ids can be found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordManageActivity_ViewBinding(PasswordManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordManageActivity target = this.target;
    // Because target is cleared on the first unbind, a second unbind throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
