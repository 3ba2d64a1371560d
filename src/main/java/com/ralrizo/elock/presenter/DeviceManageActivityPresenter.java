/*
 * Connects the device-management screen's title bar and its power, lock and room delete buttons to
 * a model that performs the deletions. titleBarListener stores the launching intent's extras in
 * the shared bundle field and passes the room id and the two hardware ids to the model. It must
 * run before the power and lock listeners, because they read that bundle to decide whether to hide
 * their buttons. Each delete click goes through a repeat-tap check, then a confirmation dialog,
 * then a model call. On success a toast appears and, 2000 ms later through the shared handler, the
 * affected screens close; removeHandler cancels any close still waiting.
 */
package com.ralrizo.elock.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.DeviceManageActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.DeviceManageActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.DialogUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.DeviceManageActivity;
import com.ralrizo.elock.view.activity.LockManageActivity;
import com.ralrizo.elock.view.activity.SettingActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class DeviceManageActivityPresenter implements DeviceManageActivityContract.Presenter {

    private DeviceManageActivityContract.View view;
    private DeviceManageActivityContract.Model model;
    /**
     * Intent extras captured in titleBarListener; null until that method runs, and also null when
     * the activity was started without extras.
     */
    private Bundle bundle;
    /**
     * Bound to the looper of the thread that builds the presenter; used only to delay closing
     * screens after a successful delete.
     */
    private Handler handler;

    public DeviceManageActivityPresenter(DeviceManageActivityContract.View view) {
        this.view = view;
        // The presenter creates its own model, so the ids set in titleBarListener live only in
        // this instance and every delete request uses them.
        this.model = new DeviceManageActivityModel();
        handler = new Handler();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar, DeviceManageActivity deviceManageActivity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                deviceManageActivity.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The extras are read after the click listener is set, but the bundle field is already
        // filled by the time the delete listeners need it.
        bundle = deviceManageActivity.getIntent().getExtras();
        if (null != bundle) {
            // Bundle.getInt gives 0 when roomId is absent, so the model then receives "0"; a
            // roomId of 12 becomes the string "12".
            model.setRoomId(String.valueOf(bundle.getInt("roomId")));
            model.setPwrHardwareId(bundle.getString("pwrHardwareId"));
            model.setLockHardwareId(bundle.getString("lockHardwareId"));
        }

    }

    @Override
    public void deletePowerBtnListener(final DeviceManageActivity deviceManageActivity, Button deletePowerBtn) {
        // The power button is hidden only when the stored id is the empty string; the click
        // listener below is attached either way.
        if (bundle.getString("pwrHardwareId").equals("")) {
            deletePowerBtn.setVisibility(View.GONE);
        }

        deletePowerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that AntiShakeUtils rejects are dropped, so a quick double tap does not
                // open two dialogs.
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                DialogUtils.showHintDialog(deviceManageActivity, ValuesUtils.getString(R.string.delete_dialog_power), new DialogUtils.IHintDialogListener() {
                    @Override
                    public void confirmListener() {
                        // The delete request is sent only after the user confirms; cancelling the
                        // dialog does nothing.
                        model.getDeletePowerData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                CustomToastUtils.showIconAndText(deviceManageActivity, R.drawable.toast_success, ValuesUtils.getString(R.string.delete_toast_success));
                                // The 2000 ms delay keeps the success toast visible before this
                                // screen and the settings screen are closed.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ActivityUtils.finishActivity(DeviceManageActivity.class);
                                        ActivityUtils.finishActivity(SettingActivity.class);
                                    }
                                }, 2000);
                            }

                            @Override
                            public void callBackFail(int state) {
                                CustomToastUtils.showIconAndText(deviceManageActivity, R.drawable.toast_fail, ValuesUtils.getString(R.string.delete_toast_fail));
                            }
                        });
                    }

                    @Override
                    public void cancelListener() {
                    }
                });
            }
        });
    }

    @Override
    public void deleteLockBtnListener(final DeviceManageActivity deviceManageActivity, Button deleteLockBtn) {
        // Same visibility rule as the power button, keyed on lockHardwareId instead.
        if (bundle.getString("lockHardwareId").equals("")) {
            deleteLockBtn.setVisibility(View.GONE);
        }

        deleteLockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                DialogUtils.showHintDialog(deviceManageActivity, ValuesUtils.getString(R.string.delete_dialog_lock), new DialogUtils.IHintDialogListener() {
                    @Override
                    public void confirmListener() {
                        model.getDeleteLockData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                CustomToastUtils.showIconAndText(deviceManageActivity, R.drawable.toast_success, ValuesUtils.getString(R.string.delete_toast_success));
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ActivityUtils.finishActivity(DeviceManageActivity.class);
                                        ActivityUtils.finishActivity(SettingActivity.class);
                                    }
                                }, 2000);
                            }

                            @Override
                            public void callBackFail(int state) {
                                // A state of 1 is shown as a permission refusal, as a warning
                                // through the application context; any other state gets the
                                // generic failure toast.
                                if (state == 1) {
                                    CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(), R.drawable.toast_warning, ValuesUtils.getString(R.string.lock_manage_toast_no_permission));
                                } else {
                                    CustomToastUtils.showIconAndText(deviceManageActivity, R.drawable.toast_fail, ValuesUtils.getString(R.string.delete_toast_fail));
                                }
                            }
                        });
                    }

                    @Override
                    public void cancelListener() {
                    }
                });
            }
        });
    }

    @Override
    public void deleteRoomBtnListener(final DeviceManageActivity deviceManageActivity, Button deleteRoomBtn) {

        // Unlike the power and lock buttons, the room button is never hidden.
        deleteRoomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                DialogUtils.showHintDialog(deviceManageActivity, ValuesUtils.getString(R.string.delete_dialog_room), new DialogUtils.IHintDialogListener() {
                    @Override
                    public void confirmListener() {
                        model.getDeleteRoomData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                CustomToastUtils.showIconAndText(deviceManageActivity, R.drawable.toast_success, ValuesUtils.getString(R.string.delete_toast_success));
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Deleting a room also closes the lock management screen,
                                        // on top of the two screens closed after the other
                                        // deletes.
                                        ActivityUtils.finishActivity(DeviceManageActivity.class);
                                        ActivityUtils.finishActivity(SettingActivity.class);
                                        ActivityUtils.finishActivity(LockManageActivity.class);
                                    }
                                }, 2000);
                            }

                            @Override
                            public void callBackFail(int state) {
                                // This failure toast shows the model's message text rather than a
                                // fixed string.
                                CustomToastUtils.showIconAndText(deviceManageActivity, R.drawable.toast_warning, model.getMessage());
                            }
                        });
                    }

                    @Override
                    public void cancelListener() {
                    }
                });
            }
        });
    }

    @Override
    public void removeHandler() {
        // A null token removes every pending callback and message, so a close that is still
        // waiting will not run afterwards.
        handler.removeCallbacksAndMessages(null);
    }
}
