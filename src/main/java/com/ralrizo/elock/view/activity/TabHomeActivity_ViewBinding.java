/*
 * Fills TabHomeActivity's radio group and its two radio buttons from the layout and clears them
 * again. The two-argument constructor finds each view by id under the root. The one-argument form
 * uses the window's decor view as that root. unbind nulls all three fields and throws on a
 * repeated call.
 */
package com.ralrizo.elock.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;

public class TabHomeActivity_ViewBinding implements Unbinder {
  private TabHomeActivity target;

  @UiThread
  public TabHomeActivity_ViewBinding(TabHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabHomeActivity_ViewBinding(TabHomeActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a RadioButton.
    target.homeRb = Utils.findRequiredViewAsType(source, R.id.home_rb, "field 'homeRb'", RadioButton.class);
    target.mineRb = Utils.findRequiredViewAsType(source, R.id.mine_rb, "field 'mineRb'", RadioButton.class);
    target.tabRg = Utils.findRequiredViewAsType(source, R.id.tab_rg, "field 'tabRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a second unbind fails the check above.
    this.target = null;

    target.homeRb = null;
    target.mineRb = null;
    target.tabRg = null;
  }
}
