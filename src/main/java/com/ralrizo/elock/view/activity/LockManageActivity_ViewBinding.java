/*
 * Fills the view fields of LockManageActivity from its inflated layout and clears them again; the
 * activity binds right after setContentView, because every lookup searches views that must already
 * exist.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomGridView;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * Binds the five view fields of LockManageActivity and clears them in unbind.
 */
public class LockManageActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind, which uses it to tell whether the bindings are
   * still live.
   */
  private LockManageActivity target;

  @UiThread
  public LockManageActivity_ViewBinding(LockManageActivity target) {
    // With only the activity given, the whole window is searched through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockManageActivity_ViewBinding(LockManageActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the id is missing or
    // its view has another type, so a layout mismatch fails at bind time instead of leaving a
    // null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.openLockLl = Utils.findRequiredViewAsType(source, R.id.open_lock_ll, "field 'openLockLl'", LinearLayout.class);
    target.unlockTv = Utils.findRequiredViewAsType(source, R.id.unlock_tv, "field 'unlockTv'", TextView.class);
    target.roomTv = Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'roomTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", CustomGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockManageActivity target = this.target;
    // A second unbind fails here instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.openLockLl = null;
    target.unlockTv = null;
    target.roomTv = null;
    target.gridView = null;
  }
}
