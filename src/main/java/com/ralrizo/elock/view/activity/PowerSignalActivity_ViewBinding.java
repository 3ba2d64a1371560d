/*
 * Assigns and releases the views of PowerSignalActivity for ButterKnife. The constructors resolve
 * every field by id from a root view, and unbind nulls them again.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * Binds the eight annotated fields of PowerSignalActivity. update_bin_Btn keeps a name that
 * differs from its layout id.
 */
public class PowerSignalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it is null once unbind has run.
   */
  private PowerSignalActivity target;

  @UiThread
  public PowerSignalActivity_ViewBinding(PowerSignalActivity target) {
    // Searches from the decor view, so this works only after the activity has called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerSignalActivity_ViewBinding(PowerSignalActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the quoted field if the id is missing
    // under source or the view has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.powerTv = Utils.findRequiredViewAsType(source, R.id.power_tv, "field 'powerTv'", TextView.class);
    target.signalTv = Utils.findRequiredViewAsType(source, R.id.signal_tv, "field 'signalTv'", TextView.class);
    target.lockTimeTv = Utils.findRequiredViewAsType(source, R.id.lock_time_tv, "field 'lockTimeTv'", TextView.class);
    target.regulateBtn = Utils.findRequiredViewAsType(source, R.id.regulate_btn, "field 'regulateBtn'", Button.class);
    target.lockInfoLl = Utils.findRequiredViewAsType(source, R.id.lock_info_ll, "field 'lockInfoLl'", LinearLayout.class);
    target.version_tv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'version_tv'", TextView.class);
    // The lookup uses R.id.update_btn; the quoted text only labels the error message, so the field
    // name and the id need not match.
    target.update_bin_Btn = Utils.findRequiredViewAsType(source, R.id.update_btn, "field 'update_bin_Btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerSignalActivity target = this.target;
    // Calling unbind a second time throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These eight assignments mirror the constructor's eight lookups one for one.
    target.titleBar = null;
    target.powerTv = null;
    target.signalTv = null;
    target.lockTimeTv = null;
    target.regulateBtn = null;
    target.lockInfoLl = null;
    target.version_tv = null;
    target.update_bin_Btn = null;
  }
}
