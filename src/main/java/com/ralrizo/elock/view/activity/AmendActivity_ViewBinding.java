/*
 * Finds the eight AmendActivity views by id under a root view and stores each in the activity
 * field of the same name. unbind sets all of them back to null. The one-argument constructor takes
 * the window's decor view as the root.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * 将布局中找到的控件绑定到当前activity上。
 *
 */
public class AmendActivity_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run.
   */
  private AmendActivity target;

  @UiThread
  public AmendActivity_ViewBinding(AmendActivity target) {
    // The decor view is the window's top-level view, so it contains every view of the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendActivity_ViewBinding(AmendActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view's class does not match, and the message
    // names the field. The eight assignments match the eight @BindView fields.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.labelTypeTv = Utils.findRequiredViewAsType(source, R.id.label_type_tv, "field 'labelTypeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.amendBtn = Utils.findRequiredViewAsType(source, R.id.amend_btn, "field 'amendBtn'", Button.class);
    target.errorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'errorTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.titleBar = null;
    target.labelTypeTv = null;
    target.contentTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.cancelBtn = null;
    target.amendBtn = null;
    target.errorTv = null;
  }
}
