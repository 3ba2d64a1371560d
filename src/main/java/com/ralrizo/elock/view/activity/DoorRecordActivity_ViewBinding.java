/*
 * Looks up the title bar, list view and SmartRefreshLayout of DoorRecordActivity by id, casts each
 * one to its field's type and stores it on the activity. unbind clears them again. A missing id or
 * a wrong type makes the lookup fail with the field's name in the message.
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

public class DoorRecordActivity_ViewBinding implements Unbinder {
  private DoorRecordActivity target;

  @UiThread
  public DoorRecordActivity_ViewBinding(DoorRecordActivity target) {
    // The decor view covers the whole window, so this constructor is usable only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorRecordActivity_ViewBinding(DoorRecordActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorRecordActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
