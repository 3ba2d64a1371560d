/*
 * Looks up and clears the title bar, the list and the refresh layout of QRCodeManageActivity for
 * ButterKnife.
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

public class QRCodeManageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes any later unbind throw.
   */
  private QRCodeManageActivity target;

  @UiThread
  public QRCodeManageActivity_ViewBinding(QRCodeManageActivity target) {
    // The decor view is the search root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeManageActivity_ViewBinding(QRCodeManageActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw an
    // IllegalStateException that names the quoted field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the three fields assigned in the constructor.
    target.titleBar = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
