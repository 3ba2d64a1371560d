/*
 * Finds the three AddLockActivity views by id under a root view and stores them in the activity's
 * fields. unbind clears them again. The one-argument constructor searches the window's decor view.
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

/**
 * 将布局中找到的控件绑定到当前activity上。
 *
 */
public class AddLockActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind.
   */
  private AddLockActivity target;

  @UiThread
  public AddLockActivity_ViewBinding(AddLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLockActivity_ViewBinding(AddLockActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.lockListLv = Utils.findRequiredViewAsType(source, R.id.lock_list_lv, "field 'lockListLv'", ListView.class);
    // The assignment order differs from the field order in the activity. Only the pairing of id
    // and field matters.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLockActivity target = this.target;
    // A repeated unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.lockListLv = null;
    target.refreshLayout = null;
  }
}
