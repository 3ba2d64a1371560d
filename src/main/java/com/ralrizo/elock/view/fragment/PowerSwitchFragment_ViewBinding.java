/*
 * Fills and clears PowerSwitchFragment's pieView and pieLv by id. The constructor throws if an id
 * is missing or has the wrong type. unbind nulls both fields and the target, and throws
 * IllegalStateException on a second call.
 */
package com.ralrizo.elock.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomPieView;

public class PowerSwitchFragment_ViewBinding implements Unbinder {
  private PowerSwitchFragment target;

  @UiThread
  public PowerSwitchFragment_ViewBinding(PowerSwitchFragment target, View source) {
    this.target = target;

    target.pieView = Utils.findRequiredViewAsType(source, R.id.pie_view, "field 'pieView'", CustomPieView.class);
    target.pieLv = Utils.findRequiredViewAsType(source, R.id.pie_lv, "field 'pieLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerSwitchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieView = null;
    target.pieLv = null;
  }
}
