/*
 * Runs the lock management screen: the feature grid, the unlock button and navigation to each
 * feature's screen. titleBarListener must run first: it keeps the activity that the callbacks
 * check and loads the room id and name from the Intent extras. The same extras bundle is later
 * filled with lock, power and room details and forwarded to whichever screen a grid cell opens. An
 * unlock sends one request and then polls the lock status on the handler once a second. Polling
 * ends on success, on a refusal or after 10 failed queries. removeHandler and dismissPopupWindow
 * let the activity stop polling, animations and the loading popup when it goes away.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.LockManageGridViewAdapter;
import com.ralrizo.elock.contract.LockManageContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.LockManageModel;
import com.ralrizo.elock.util.AnimationUtils;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.PopupWindowUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.LockManageActivity;
import com.ralrizo.elock.view.customview.CustomGridView;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * Function: 门锁管理的中间层
 */

public class LockManagePresenter implements LockManageContract.Presenter {

    private LockManageContract.View view;
    private LockManageContract.Model model;

    /**
     * Set in titleBarListener; the unlock and polling callbacks call isFinishing on it before
     * animating.
     */
    private LockManageActivity activity;
    private LockManageGridViewAdapter adapter;
    private TextView unlockTv;

    private Bundle bundle;
    /**
     * Handler() binds to the Looper of the thread that constructs the presenter; every poll is
     * posted to it, and removeCallbacksAndMessages(null) on it cancels pending polls.
     */
    private Handler handler = new Handler();

    public LockManagePresenter(LockManageContract.View view) {
        this.view = view;
        this.model = new LockManageModel();
    }

    /**
     * 设置标题栏的监听
     *  @param titleBar          标题栏
     * @param lockManageActivity 门锁管理的对象
     */
    @Override
    public void titleBarListener(CustomTitleBar titleBar, LockManageActivity lockManageActivity) {
        this.activity = lockManageActivity;
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                lockManageActivity.finish();
            }

            @Override
            public void onRightClick() {

            }

        });
        bundle = lockManageActivity.getIntent().getExtras();

        // getInt yields 0 when the key is absent, so the room id would then be "0".
        model.setRoomId(String.valueOf(bundle.getInt("roomId")));
        model.setRoom(bundle.getString("room"));
    }

    @Override
    public void setGridViewAdapterListener(Context context, CustomGridView customGridView) {
        model.initGridViewImageAndTextData();
        // Up to 9 cells give 3 columns and more give 4; e.g. 10 cells give 4 columns in 3 rows.
        // The application object is given the same number as the column count.
        if (model.getTextIdList().size() <= 9) {
            MyApplication.getInstance().setGrisViewRows(3);
            customGridView.setNumColumns(3);
        } else {
            MyApplication.getInstance().setGrisViewRows(4);
            customGridView.setNumColumns(4);
        }
        // The adapter gets the model's image and text id lists; queryRoomInfo later only notifies
        // it, so those lists must be the ones the model updates.
        adapter = new LockManageGridViewAdapter(context, model.getImageIdList(), model.getTextIdList());
        customGridView.setAdapter(adapter);
    }

    /**
     * 开锁动画事件
     *
     * @param activity activity
     * @param unlockTv 解锁锁提示框
     * @param roomTv   房间提示框
     * @param openLockLl 开锁布局
     */
    @Override
    public void openLockViewListener(LockManageActivity activity, TextView unlockTv, TextView roomTv, LinearLayout openLockLl) {
        // Shows the room name from the Intent until queryRoomInfo replaces it with the server's
        // value.
        roomTv.setText(model.getRoom());
        this.unlockTv = unlockTv;
        openLockLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps rejected by the debounce check are ignored entirely.
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // An empty lock id means the room has no lock, so a toast is shown and no request
                // is sent.
                if (model.getLockId().equals("")) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -200);
                    ToastUtils.showShort(ValuesUtils.getString(R.string.lock_manage_toast_not_lock));
                } else {
                    //如果当前加载浮窗为未显示
                    if (!PopupWindowUtils.getIsShowLoadingPopupWindow()) {
                        // While the loading popup is showing, a request or poll is already
                        // running, so a new request is not started.
                        PopupWindowUtils.showLoadingPopupWindow(activity, ValuesUtils.getString(R.string.lock_manage_toast_progress), openLockLl, 70, -60);
                        // On success polling starts; on failure the popup closes at once.
                        model.getOpenLockData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                // The counter is reset here so that every unlock attempt gets the
                                // full set of status queries.
                                //将循环次数赋值为0
                                model.setQueryTime(0);
                                //查询门锁打开状态
                                handler.postDelayed(runnable, 1000);
                            }

                            @Override
                            public void callBackFail(int status) {
                                PopupWindowUtils.setLoadingPopupWindowDismiss();
                                // Status 1 shows the no-permission toast through the application
                                // context. Any other status plays the fail animation, but only
                                // while the activity from titleBarListener is still alive.
                                if (status == 1) {
                                    CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(), R.drawable.toast_warning,
                                            ValuesUtils.getString(R.string.lock_manage_toast_no_permission));
                                } else {
                                    if (!LockManagePresenter.this.activity.isFinishing()) {
                                        AnimationUtils.showFailAnimation(unlockTv, 2500);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 查询开锁状态
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run makes one status query; a successful query ends polling and clears all
            // pending posts.
            model.queryUnlockStatus(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    PopupWindowUtils.setLoadingPopupWindowDismiss();
                    if (!activity.isFinishing()) {
                        AnimationUtils.showSuccessAnimation(unlockTv, 2500);
                    }
                    //移除所有的Callbacks及Messages
                    handler.removeCallbacksAndMessages(null);
                }

                @Override
                public void callBackFail(int status) {
                    //开锁状态查询次数为+1
                    model.setQueryTime(model.getQueryTime() + 1);
                    // The counter starts at 0 after a successful unlock request and rises by one
                    // per failed query. The 10th failure brings it to 10 and ends polling, so
                    // there are at most 10 queries about a second apart. Below the limit, status 0
                    // schedules the next query and status 1 ends with a failure.
                    if (model.getQueryTime() < 10) {
                        if (status == 0) {
                            handler.postDelayed(runnable, 1000);
                        } else if (status == 1) {
                            PopupWindowUtils.setLoadingPopupWindowDismiss();
                            if (!activity.isFinishing()) {
                                AnimationUtils.showFailAnimation(unlockTv, 2500);
                            }
                            //移除所有的Callbacks及Messages
                            handler.removeCallbacksAndMessages(null);
                        }
                    } else {
                        // Once the limit is reached, the fail animation plays whatever the last
                        // status was.
                        PopupWindowUtils.setLoadingPopupWindowDismiss();
                        if (!activity.isFinishing()) {
                            AnimationUtils.showFailAnimation(unlockTv, 2500);
                        }
                        //移除所有的Callbacks及Messages
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            });
        }
    };

    /**
     * GridView的点击事件
     *
     * @param activity       activity对象
     * @param customGridView GridView对象
     */
    @Override
    public void gridViewItemOnClickListener(LockManageActivity activity, CustomGridView customGridView) {
        customGridView.setOnItemClickListener((parent, view, position, id) -> {
            // The text id identifies the tapped cell; the class list is indexed by the same
            // position, so the text and class lists must stay in the same order.
            int textIdTemp = model.getTextIdList().get(position);
            // Without a lock only the settings and power switch cells may open; every other cell
            // shows the no-lock toast.
            if (model.getLockId().equals("")
                    && textIdTemp != R.string.lock_manage_setting
                    && textIdTemp != R.string.lock_manage_power_switch) {
                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -200);
                ToastUtils.showShort(ValuesUtils.getString(R.string.lock_manage_toast_not_lock));
            } else {
                // These ids are written into the Intent extras bundle kept from titleBarListener,
                // so the target also gets roomId and room; each tap overwrites the same keys.
                bundle.putString("lockId", model.getLockId());
                bundle.putString("lockHardwareId", model.getLockHardwareId());
                bundle.putString("pwrSwitchId", model.getPwrSwitchId());
                bundle.putString("pwrHardwareId", model.getPwrHardwareId());
                Intent intent = new Intent(activity, model.getClassList().get(position));
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 查询房间信息
     *
     * @param roomTv   房间
     * @param gridView gridView
     */
    @Override
    public void queryRoomInfo(TextView roomTv, CustomGridView gridView) {
        // The power info request is nested so it runs only after the room info succeeds; failures
        // of either request are ignored, leaving the screen as it was.
        model.getRoomInfoData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                roomTv.setText(model.getRoom());
                if (!model.getLockId().equals("")) {    // the door list carries the room's values only with a lock
                    bundle.putString("room", model.getRoom());
                    bundle.putString("building", model.getBuilding());
                    bundle.putString("floor", model.getFloor());
                }
                model.getPowerInfoData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        // Power info can change the grid's entries, so the column count is worked
                        // out again with the same 9-cell rule before redrawing.
                        if (model.getTextIdList().size() <= 9) {
                            MyApplication.getInstance().setGrisViewRows(3);
                            gridView.setNumColumns(3);
                        } else {
                            MyApplication.getInstance().setGrisViewRows(4);
                            gridView.setNumColumns(4);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void callBackFail(int status) {

                    }
                });
            }

            @Override
            public void callBackFail(int status) {

            }
        });
    }

    /**
     * 移除动画及开锁状态轮询的Handler
     */
    @Override
    public void removeHandler() {
        // Stops both the animation handler and any pending unlock status poll, so no callback
        // fires after the screen is gone.
        AnimationUtils.removeHandler();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 关闭Popup Window
     */
    @Override
    public void dismissPopupWindow() {
        // Closes the loading popup if the unlock flow left it showing.
        PopupWindowUtils.setLoadingPopupWindowDismiss();
    }
}
