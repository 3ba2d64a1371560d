/*
 * Fills the title bar, key list and check-out button fields of a ReturnKeyActivity from its
 * layout, and nulls them on unbind. The one-argument constructor searches from the window's decor
 * view. Every lookup is required and checks the view's type. After the first unbind, the stored
 * target is null, so a second unbind throws.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class ReturnKeyActivity_ViewBinding implements Unbinder {
  /**
   * The target is non-null between construction and unbind, and null afterwards.
   */
  private ReturnKeyActivity target;

  @UiThread
  public ReturnKeyActivity_ViewBinding(ReturnKeyActivity target) {
    // The decor view is used as the search root, so the activity's content view must be set before
    // this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnKeyActivity_ViewBinding(ReturnKeyActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.rvKey = Utils.findRequiredViewAsType(source, R.id.rv_key, "field 'rvKey'", RecyclerView.class);
    target.btnCheckOut = Utils.findRequiredViewAsType(source, R.id.btn_check_out, "field 'btnCheckOut'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnKeyActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvKey = null;
    target.btnCheckOut = null;
  }
}
