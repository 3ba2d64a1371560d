/*
 * Fills the card management activity's title bar, list and refresh layout fields from a root view,
 * and clears them on unbind. The lookups must match the activity's annotated fields and its layout
 * ids. A missing view throws with the quoted field name.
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

public class CardManageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private CardManageActivity target;

  @UiThread
  public CardManageActivity_ViewBinding(CardManageActivity target) {
    // Uses the decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardManageActivity_ViewBinding(CardManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardManageActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.listView = null;
    target.refreshLayout = null;
  }
}
