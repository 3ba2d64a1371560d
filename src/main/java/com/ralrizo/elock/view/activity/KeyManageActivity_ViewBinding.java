/*
 * Assigns the title bar, the SlidingTabLayout and the ViewPager of KeyManageActivity from the view
 * tree by id, and clears them in unbind. A missing id or a mismatched type makes the lookup fail
 * with an error naming the field.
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
import com.flyco.tablayout.SlidingTabLayout;

public class KeyManageActivity_ViewBinding implements Unbinder {
  private KeyManageActivity target;

  @UiThread
  public KeyManageActivity_ViewBinding(KeyManageActivity target) {
    // The decor view is the root of the window, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyManageActivity_ViewBinding(KeyManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyManageActivity target = this.target;
    // unbind can succeed only once. The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
