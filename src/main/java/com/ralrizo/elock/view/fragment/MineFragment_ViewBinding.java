/*
 * Finds MineFragment's gif and avatar ImageViews, user name TextView, device grid and logout
 * TextView by id in the inflated layout and stores them in its fields. unbind later nulls all five
 * and drops the target, so the fragment stops holding views of a destroyed layout.
 */
package com.ralrizo.elock.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrizo.elock.R;
import com.ralrizo.elock.view.customview.CustomGridView2;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and class in source; the quoted text names the
    // field when the lookup fails.
    target.gifIv = Utils.findRequiredViewAsType(source, R.id.gif_iv, "field 'gifIv'", ImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.deviceManageGv = Utils.findRequiredViewAsType(source, R.id.device_manage_gv, "field 'deviceManageGv'", CustomGridView2.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'logoutBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gifIv = null;
    target.avatarIv = null;
    target.userNameTv = null;
    target.deviceManageGv = null;
    target.logoutBtn = null;
  }
}
