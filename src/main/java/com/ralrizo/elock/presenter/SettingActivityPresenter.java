/*
 * Drives the room settings screen. It copies the room and lock identifiers from the launching
 * intent into the model and passes the same extras on to each sub-screen. It also lets the user
 * flip the latch and passageway switches by sending remote commands. A tap never moves a switch by
 * itself: the switch is held at the model's state, and once a command is accepted a shared handler
 * starts the polling runnable, which updates switch and model when the lock status comes back.
 * titleBarListener must run before the other setup methods, because they read the bundle and lock
 * ID it stores, and removeHandler ends any pending poll.
 */
package com.ralrizo.elock.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.SettingActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.SettingActivityModel;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.FtpUtils;
import com.ralrizo.elock.util.PopupWindowUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.DeviceManageActivity;
import com.ralrizo.elock.view.activity.PowerSignalActivity;
import com.ralrizo.elock.view.activity.SetRoomInfoActivity;
import com.ralrizo.elock.view.activity.SettingActivity;
import com.ralrizo.elock.view.activity.UpdateActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class SettingActivityPresenter implements SettingActivityContract.Presenter {
    private SettingActivityContract.View view;
    private SettingActivityContract.Model model;
    /**
     * Extras of the launching intent, captured by titleBarListener and handed unchanged to every
     * sub-screen opened from settingItemListener; it stays null until titleBarListener runs.
     */
    private Bundle bundle;
    /**
     * Kept by lockSwitchAndOpenSwitchListener so the polling runnable can update both switches
     * once a command is confirmed; both are null before that call.
     */
    private Switch latchSwitch;
    private Switch passagewaySwitch;
    /**
     * Created on the constructing thread and bound to its looper, so polls, retries and delayed
     * toasts all run there; because they share one queue, a single
     * removeCallbacksAndMessages(null) cancels all of them.
     */
    private Handler handler = new Handler();
    // Polls the lock status after a remote command until it reports a result or the retries run out
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run issues one status query; its callbacks either schedule the next run or end
            // the cycle.
            model.getQueryLockStatusData(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    // The loading popup closes first, and the confirmed result is applied half a
                    // second later.
                    PopupWindowUtils.setLoadingPopupWindowDismiss();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The request type kept in the model picks what to confirm: 6 and 7
                            // turn the latch switch and freeze flag on and off, 8 and 9 do the
                            // same for the passageway switch and mode, and any other value shows
                            // nothing.
                            if(model.getRequestType() == 6) {
                                latchSwitch.setChecked(true);
                                model.setFreeze(true);
                                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(),
                                        R.drawable.toast_success, ValuesUtils.getString(R.string.setting_toast_open_success));
                            } else if(model.getRequestType() == 7) {
                                latchSwitch.setChecked(false);
                                model.setFreeze(false);
                                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(),
                                        R.drawable.toast_success, ValuesUtils.getString(R.string.setting_toast_close_success));
                            } else if(model.getRequestType() == 8) {
                                passagewaySwitch.setChecked(true);
                                model.setPassagewayMode(true);
                                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(),
                                        R.drawable.toast_success, ValuesUtils.getString(R.string.setting_toast_open_success));
                            } else if(model.getRequestType() == 9) {
                                passagewaySwitch.setChecked(false);
                                model.setPassagewayMode(false);
                                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(),
                                        R.drawable.toast_success, ValuesUtils.getString(R.string.setting_toast_close_success));
                            }
                            // Drops any poll or toast still queued, so a confirmed result is not
                            // followed by another query.
                            handler.removeCallbacksAndMessages(null);
                        }
                    }, 500);
                }

                @Override
                public void callBackFail(int code) {
                    // Each failed query counts towards the limit. If the counter starts at 0,
                    // failures one to nine with code 0 each schedule another run a second later,
                    // and the tenth failure brings it to 10 and ends polling, so about ten queries
                    // are made in all.
                    model.setQueryTime(model.getQueryTime() + 1);
                    if(model.getQueryTime() < 10) {
                        // Code 0 retries after one second, code 1 ends polling at once with the
                        // failure toast, and any other code schedules nothing further.
                        if(code == 0)
                            handler.postDelayed(runnable, 1000);
                        else if(code == 1) {
                            PopupWindowUtils.setLoadingPopupWindowDismiss();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(),
                                            R.drawable.toast_warning, ValuesUtils.getString(R.string.setting_toast_remote_fail));
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }, 500);
                        }
                    } else {
                        // Once the count reaches 10 the popup closes and the failure toast follows
                        // half a second later, whatever the code.
                        PopupWindowUtils.setLoadingPopupWindowDismiss();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(),
                                        R.drawable.toast_warning, ValuesUtils.getString(R.string.setting_toast_remote_fail));
                                handler.removeCallbacksAndMessages(null);
                            }
                        }, 500);
                    }
                }
            });
        }
    };

    /**
     * Each presenter builds its own model, so the lock identifiers and switch states live only as
     * long as this presenter.
     */
    public SettingActivityPresenter(SettingActivityContract.View view) {
        this.view = view;
        model = new SettingActivityModel();
    }


    /**
     * Back on the title bar closes the screen, and the right action does nothing. This method also
     * reads the intent extras, which the other setup methods depend on, so it has to be called
     * first.
     */
    @Override
    public void titleBarListener(CustomTitleBar titleBar, SettingActivity settingActivity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                settingActivity.finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        bundle = settingActivity.getIntent().getExtras();
        if(bundle != null) {
            String room = bundle.getString("room");
            // The title joins the room, the settings title and, while FtpUtils.get_ftp_success is
            // set, "(F)" with " - "; for example room 101 gets three parts instead of two.
            if(FtpUtils.get_ftp_success){
                titleBar.setTitleText(room + " - " + ValuesUtils.getString(R.string.setting_title) + " - (F)");
            } else{
                titleBar.setTitleText(room + " - " + ValuesUtils.getString(R.string.setting_title));
            }
            // The model's remote calls and the empty lock ID checks below rely on these three
            // values; without extras the model keeps whatever it started with.
            model.setRoomId(bundle.getInt("roomId"));
            model.setLockId(bundle.getString("lockId"));
            model.setLockHardwareId(bundle.getString("lockHardwareId"));
        }
    }

    /**
     * Wires the four menu rows to their screens, each opened with the extras this screen received,
     * and shows the hardware ID. Power signal and update open only when the lock ID is non-empty,
     * while room info and device management open regardless.
     */
    @Override
    public void settingItemListener(SettingActivity settingActivity, RelativeLayout roomInfoBtn,
                                    RelativeLayout powerSignalBtn, RelativeLayout updateBtn,
                                    RelativeLayout deviceManageBtn, TextView hardwareIdText) {
        roomInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(settingActivity, SetRoomInfoActivity.class);
                intent.putExtras(bundle);
                settingActivity.startActivity(intent);
            }
        });

        powerSignalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!model.getLockId().equals("")) {
                    Intent intent = new Intent(settingActivity, PowerSignalActivity.class);
                    intent.putExtras(bundle);
                    settingActivity.startActivity(intent);
                }
            }
        });
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!model.getLockId().equals("")) {
                    Intent intent = new Intent(settingActivity, UpdateActivity .class);
                    intent.putExtras(bundle);
                    settingActivity.startActivity(intent);
                }
            }
        });
        deviceManageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(settingActivity, DeviceManageActivity.class);
                intent.putExtras(bundle);
                settingActivity.startActivity(intent);
            }
        });

        // Read from the bundle rather than the model, so bundle must already have been set by
        // titleBarListener.
        hardwareIdText.setText(bundle.getString("lockHardwareId"));
    }

    /**
     * Binds the two switches to remote commands. With a lock ID, the current freeze and passageway
     * states are fetched first so the switches start in step with the lock; a failed fetch leaves
     * them as they are.
     */
    @Override
    public void lockSwitchAndOpenSwitchListener(SettingActivity settingActivity, Switch latchSwitch, Switch passagewaySwitch) {
        this.latchSwitch = latchSwitch;
        this.passagewaySwitch = passagewaySwitch;

        if(!model.getLockId().equals("")) {
            model.getRoomLockAndOpenModeStatus(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    SettingActivityPresenter.this.latchSwitch.setChecked(model.isFreeze());
                    SettingActivityPresenter.this.passagewaySwitch.setChecked(model.isPassagewayMode());
                }

                @Override
                public void callBackFail(int errorCode) {
                }
            });
        }

        this.latchSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Android toggles a Switch before its click listener runs, so the switch is put
                // back to the model's state here and moves only when the poll confirms the change.
                // A frozen latch sends the unlatch request and an unfrozen one the latch request;
                // for example, with isFreeze true the switch stays checked and
                // getRemoteUnlatchData is called.
                if(model.isFreeze()) {
                    SettingActivityPresenter.this.latchSwitch.setChecked(true);
                    if(!model.getLockId().equals("")) {
                        model.getRemoteUnlatchData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                // Command accepted: show the progress popup over the switch and
                                // start the status poll one second later.
                                PopupWindowUtils.showLoadingPopupWindow(settingActivity,
                                        ValuesUtils.getString(R.string.setting_toast_progress), SettingActivityPresenter.this.latchSwitch, -480, -230);
                                handler.postDelayed(runnable, 1000);
                            }

                            @Override
                            public void callBackFail(int code) {
                                // Error code 1 shows the no-permission toast; every other code
                                // shows the generic remote failure.
                                if(code == 1)
                                    CustomToastUtils.showIconAndText(settingActivity,
                                            R.drawable.toast_warning, ValuesUtils.getString(R.string.lock_manage_toast_no_permission));
                                else
                                    CustomToastUtils.showIconAndText(settingActivity,
                                            R.drawable.toast_warning, ValuesUtils.getString(R.string.setting_toast_remote_fail));
                            }
                        });
                    }
                } else {
                    SettingActivityPresenter.this.latchSwitch.setChecked(false);
                    if(!model.getLockId().equals("")) {
                        model.getRemoteLatchData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                PopupWindowUtils.showLoadingPopupWindow(settingActivity,
                                        ValuesUtils.getString(R.string.setting_toast_progress), SettingActivityPresenter.this.latchSwitch, -480, -230);
                                handler.postDelayed(runnable, 1000);
                            }

                            @Override
                            public void callBackFail(int code) {
                                if(code == 1)
                                    CustomToastUtils.showIconAndText(settingActivity,
                                            R.drawable.toast_warning, ValuesUtils.getString(R.string.lock_manage_toast_no_permission));
                                else
                                    CustomToastUtils.showIconAndText(settingActivity,
                                            R.drawable.toast_warning, ValuesUtils.getString(R.string.setting_toast_remote_fail));
                            }
                        });
                    }
                }
            }
        });

        this.passagewaySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same pattern as the latch switch: the current passageway mode picks between
                // closing and setting open mode, and every failure code gets the generic failure
                // toast.
                if(model.isPassagewayMode()){
                    SettingActivityPresenter.this.passagewaySwitch.setChecked(true);
                    if(!model.getLockId().equals("")) {
                        model.getCloseOpenModeData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                PopupWindowUtils.showLoadingPopupWindow(settingActivity,
                                        ValuesUtils.getString(R.string.setting_toast_progress), SettingActivityPresenter.this.latchSwitch, -480, -230);
                                handler.postDelayed(runnable, 1000);
                            }

                            @Override
                            public void callBackFail(int code) {
                                CustomToastUtils.showIconAndText(settingActivity,
                                        R.drawable.toast_warning, ValuesUtils.getString(R.string.setting_toast_remote_fail));
                            }
                        });
                    }
                } else {
                    SettingActivityPresenter.this.passagewaySwitch.setChecked(false);
                    if(!model.getLockId().equals("")) {
                        model.getSetOpenModeData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                PopupWindowUtils.showLoadingPopupWindow(settingActivity,
                                        ValuesUtils.getString(R.string.setting_toast_progress), SettingActivityPresenter.this.latchSwitch, -480, -230);
                                handler.postDelayed(runnable, 1000);
                            }

                            @Override
                            public void callBackFail(int code) {
                                CustomToastUtils.showIconAndText(settingActivity,
                                        R.drawable.toast_warning, ValuesUtils.getString(R.string.setting_toast_remote_fail));
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Cancels the poll, the retries and any queued toasts together, since all of them share one
     * handler.
     */
    @Override
    public void removeHandler() {
        handler.removeCallbacksAndMessages(null);
        PopupWindowUtils.setLoadingPopupWindowDismiss();   // the cancelled poll would have closed it
    }
}
