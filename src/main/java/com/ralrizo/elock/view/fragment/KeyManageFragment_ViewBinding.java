/*
 * Finds KeyManageFragment's label TextView and key ListView by id in the inflated layout and
 * stores them in its fields; unbind nulls them and drops the target, so a second call throws.
 */
package com.ralrizo.elock.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;

public class KeyManageFragment_ViewBinding implements Unbinder {
  private KeyManageFragment target;

  @UiThread
  public KeyManageFragment_ViewBinding(KeyManageFragment target, View source) {
    this.target = target;

    // Both lookups require a view with that id and class; the quoted text names the field when the
    // lookup fails.
    target.keyLabelTv = Utils.findRequiredViewAsType(source, R.id.key_label_tv, "field 'keyLabelTv'", TextView.class);
    target.keyManageLv = Utils.findRequiredViewAsType(source, R.id.key_manage_lv, "field 'keyManageLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyManageFragment target = this.target;
    // After the first unbind target is null, so calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyLabelTv = null;
    target.keyManageLv = null;
  }
}
