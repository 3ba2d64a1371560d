/*
 * Fills each @BindView field of CheckInManageActivity with the view that has the matching id, and
 * sets them all back to null in unbind. The one-argument constructor searches the window's decor
 * view, so it only works once the content view has been set. The two-argument constructor searches
 * any root it is given. Each lookup goes through findRequiredViewAsType, which fails with an error
 * naming the field if the id is absent or the view has another type. The target is held until
 * unbind, which can succeed only once.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class CheckInManageActivity_ViewBinding implements Unbinder {
  private CheckInManageActivity target;

  @UiThread
  public CheckInManageActivity_ViewBinding(CheckInManageActivity target) {
    // The decor view is the root of the whole window, so every id must already be present in the
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInManageActivity_ViewBinding(CheckInManageActivity target, View source) {
    this.target = target;

    // The quoted field name is used only to build the error message when the view is missing or
    // has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CustomTitleBar.class);
    target.recordTv = Utils.findRequiredViewAsType(source, R.id.record_tv, "field 'recordTv'", TextView.class);
    target.recordRl = Utils.findRequiredViewAsType(source, R.id.record_rl, "field 'recordRl'", RelativeLayout.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.idNumberTv = Utils.findRequiredViewAsType(source, R.id.id_number_tv, "field 'idNumberTv'", TextView.class);
    target.reissueBtn = Utils.findRequiredViewAsType(source, R.id.reissue_btn, "field 'reissueBtn'", Button.class);
    target.checkOutBtn = Utils.findRequiredViewAsType(source, R.id.check_out_btn, "field 'checkOutBtn'", Button.class);
    target.recordLayoutLl = Utils.findRequiredViewAsType(source, R.id.record_layout_ll, "field 'recordLayoutLl'", LinearLayout.class);
    target.emptyLayoutLl = Utils.findRequiredViewAsType(source, R.id.empty_layout_ll, "field 'emptyLayoutLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind meets the
    // null check and throws instead of clearing fields twice.
    CheckInManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views; any use of them after
    // this point throws a NullPointerException.
    target.titleBar = null;
    target.recordTv = null;
    target.recordRl = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.idNumberTv = null;
    target.reissueBtn = null;
    target.checkOutBtn = null;
    target.recordLayoutLl = null;
    target.emptyLayoutLl = null;
  }
}
