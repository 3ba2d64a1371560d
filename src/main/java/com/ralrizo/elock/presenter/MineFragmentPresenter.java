/*
 * Fills the profile tab shown in TabHomeActivity: tints the animated image, shows avatar and name
 * by login state, builds the feature grid and handles logout. Each click listener first asks
 * AntiShakeUtils whether the click is invalid and returns early if so, then checks login at click
 * time, sending logged-out users to LoginActivity. Logout passes through a bottom dialog before
 * the model request, and only a successful reply changes the views and the stored credentials.
 */
package com.ralrizo.elock.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.GridViewAdapter;
import com.ralrizo.elock.contract.MineFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.MineFragmentModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.DialogUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.LoginActivity;
import com.ralrizo.elock.view.activity.TabHomeActivity;
import com.ralrizo.elock.view.customview.CustomGridView2;

public class MineFragmentPresenter implements MineFragmentContract.Presenter {

    private MineFragmentContract.View view;
    private MineFragmentContract.Model model;
    private GridViewAdapter adapter;

    public MineFragmentPresenter(MineFragmentContract.View view) {
        this.view = view;
        model = new MineFragmentModel();
    }

    @Override
    public void setGif(ImageView gifIv) {
        // SCREEN blending lightens the drawable toward the given colour instead of replacing its
        // pixels, so the image still shows through; the filter goes on whatever drawable the view
        // holds at this moment.
        int color = MyApplication.getInstance().getResources().getColor(R.color.color_9eb6ff);
        gifIv.getDrawable().setColorFilter(color, PorterDuff.Mode.SCREEN);
    }

    @Override
    public void setAvatarAndUserName(TabHomeActivity tabHomeActivity, ImageView avatarIv, TextView userNameTv, TextView logoutBtn) {
        if (MyApplication.getInstance().isLogin()) {
            avatarIv.setImageDrawable(MyApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.avatar_1));
            userNameTv.setText(SPUtils.getInstance().getString("userName"));
            logoutBtn.setVisibility(View.VISIBLE);
        } else {
            avatarIv.setImageDrawable(MyApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.avatar_2));
            userNameTv.setText(ValuesUtils.getString(R.string.mine_login_register));
            logoutBtn.setVisibility(View.INVISIBLE);
        }
        /* 进入登录界面 */
        Intent intent = new Intent(tabHomeActivity, LoginActivity.class);
        avatarIv.setOnClickListener((view) ->{
            if (AntiShakeUtils.isInvalidClick (view)){
                return;
            }
            if (!MyApplication.getInstance().isLogin()) {
                tabHomeActivity.startActivity(intent);
            }
        });
        userNameTv.setOnClickListener((view) ->{
            if (AntiShakeUtils.isInvalidClick (view)){
                return;
            }
            if (!MyApplication.getInstance().isLogin()) {
                tabHomeActivity.startActivity(intent);
            }
        });
    }

    @Override
    public void initGridView(TabHomeActivity tabHomeActivity, CustomGridView2 gridView) {
        adapter = new GridViewAdapter(tabHomeActivity, model.getGridViewImage(), model.getGridViewTitle());
        gridView.setAdapter(adapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The clicked position indexes model.getGridViewClass(), so that array must line up entry
        // for entry with the image and title arrays given to the adapter; for example, the third
        // tile (position 2) opens the third class. Logged-out users get LoginActivity whichever
        // tile they pick.
        gridView.setOnItemClickListener((adapterView, view, position, id) ->{
            if (AntiShakeUtils.isInvalidClick (view)){
                return;
            }
            if (MyApplication.getInstance().isLogin()) {
                Intent intent = new Intent(tabHomeActivity, model.getGridViewClass()[position]);
                tabHomeActivity.startActivity(intent);
            } else {
                tabHomeActivity.startActivity(new Intent(tabHomeActivity, LoginActivity.class));
            }
        });
    }

    @Override
    public void logoutBtnListener(TabHomeActivity tabHomeActivity, TextView logoutBtn, ImageView avatarIv, TextView userNameTv) {
        logoutBtn.setOnClickListener((view) ->{
            if (AntiShakeUtils.isInvalidClick (view)){
                return;
            }
            // The lambda runs only when the user confirms in the bottom dialog, and the views
            // change only after the server reports success.
            DialogUtils.showBottomDialog(tabHomeActivity, () -> {
                model.getLogoutData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        avatarIv.setImageDrawable(MyApplication.getInstance().getApplicationContext().getResources().getDrawable(R.drawable.avatar_2));
                        userNameTv.setText(ValuesUtils.getString(R.string.mine_login_register));
                        logoutBtn.setVisibility(View.INVISIBLE);
                        // Only the remember-password flag and the saved name and password are
                        // reset while the rest of the SPUtils store is kept, then MyApplication's
                        // own data is cleared.
                        SPUtils.getInstance().put("isRememberPassword", false);
                        SPUtils.getInstance().put("userName", "");
                        SPUtils.getInstance().put("userPassword", "");
                        MyApplication.getInstance().clearData();
                        CustomToastUtils.showIconAndText(tabHomeActivity, R.drawable.toast_success, ValuesUtils.getString(R.string.home_toast_logout_success));
                    }

                    @Override
                    public void callBackFail(int errorCode) {
                        CustomToastUtils.showIconAndText(tabHomeActivity, R.drawable.toast_warning, ValuesUtils.getString(R.string.home_toast_logout_fail));
                    }
                });
            });
        });
    }
}
