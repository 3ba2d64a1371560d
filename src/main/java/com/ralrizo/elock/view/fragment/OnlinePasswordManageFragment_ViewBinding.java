/*
 * Binds and clears the two views of OnlinePasswordManageFragment: a ListView and a
 * SmartRefreshLayout, each found by id in the given view tree. The constructor throws if either id
 * is missing or has another type. unbind nulls both fields and the target, and throws
 * IllegalStateException if it is called again.
 */
package com.ralrizo.elock.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnlinePasswordManageFragment_ViewBinding implements Unbinder {
  private OnlinePasswordManageFragment target;

  @UiThread
  public OnlinePasswordManageFragment_ViewBinding(OnlinePasswordManageFragment target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlinePasswordManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
  }
}
