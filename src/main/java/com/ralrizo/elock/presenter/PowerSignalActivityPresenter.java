/*
 * Drives a lock status screen. It asks the model to start a power-and-signal query or a
 * clock-regulate request, then polls a status call from one shared Runnable on a Handler until it
 * succeeds, gets error code 1 or reaches ten failures, and writes the model's values into the
 * views. The queryType set just before the poll is posted decides what a success refreshes. The
 * binding methods must run before any reply arrives, because the callbacks write straight to the
 * stored views. The update button's click sends the firmware version that isUpdateLock parses from
 * a stored file name.
 */
package com.ralrizo.elock.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.PowerSignalActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.PowerSignalActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.PopupWindowUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.PowerSignalActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * Keeps the views handed over by the activity's binding calls, so the asynchronous callbacks can
 * write their results into them.
 */
public class PowerSignalActivityPresenter implements PowerSignalActivityContract.Presenter {
    private PowerSignalActivityContract.View view;
    private PowerSignalActivityContract.Model model;
    private Bundle bundle;
    private Button regulateButton;
    private Button update_bin_Btn;
    private TextView powerTextView;
    private TextView signalTextView;
    private TextView timeTextView;
    private TextView versionTextView;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter. The poll, its retries and the delayed toasts all go through it, which lets
     * one removeCallbacksAndMessages(null) cancel every one of them.
     */
    private Handler handler = new Handler();
    /**
     * Major and minor firmware version sent with the update command. Each update click resets them
     * to 100, and isUpdateLock then overwrites them when it parses the stored firmware file name.
     */
    private int ftp_major;
    private int ftp_minor;

    /**
     * Runs one status poll for both the query and the regulate flow. Only its own code-0 failure
     * path posts it again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            model.getQueryStatusData(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    PopupWindowUtils.setLoadingPopupWindowDismiss();
                    // Cancels anything still queued on the handler, such as a retry posted by an
                    // earlier failure, before the result is shown.
                    handler.removeCallbacksAndMessages(null);
                    /*
                        1查询
                        2校时
                     */
                    if (model.getQueryType() == 1) {
                        // The gateway lookup replies asynchronously. On success it repeats the
                        // version and update-button refresh below, so those views also reflect the
                        // model after the lookup. On failure they keep what the immediate refresh
                        // set.
                        model.get_redis_gw(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                versionTextView.setText(model.get_bin_verison());
                                if(isUpdateLock(model.get_bin_verison())){
                                    update_bin_Btn.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void callBackFail(int errorCode) {

                            }
                        });
                        // Runs at once with whatever version the model already holds, before the
                        // gateway lookup replies. The update button is only made visible here,
                        // never hidden.
                        versionTextView.setText(model.get_bin_verison());
                        if(isUpdateLock(model.get_bin_verison())){
                            update_bin_Btn.setVisibility(View.VISIBLE);
                        }
                        powerTextView.setText(model.getPower());
                        signalTextView.setText(model.getSignal());
                        timeTextView.setText(model.getLockTime());
                        // Records the successful query, so a later regulateBtnOnClickListener or
                        // udpateBtnOnClickListener call starts with its button shown.
                        model.setBtnVisible(true);
                        regulateButton.setVisibility(View.VISIBLE);
                    } else {
                        // On a regulate success the toast comes 500 ms after the popup is
                        // dismissed, and only the lock time is refreshed.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(), R.drawable.toast_success, ValuesUtils.getString(R.string.power_signal_toast_regulate_success));
                                handler.removeCallbacksAndMessages(null);
                                timeTextView.setText(model.getLockTime());
                            }
                        }, 500);
                    }
                }

                @Override
                public void callBackFail(int errorCode) {
                    // Every failure counts, whatever its code. When the count reaches 10 (9 plus
                    // this one), the give-up branch below runs instead of a retry.
                    model.setQueryTime(model.getQueryTime() + 1);
                    if (model.getQueryTime() < 10) {
                        // Code 0 retries after one second with the same Runnable and leaves the
                        // loading popup up. Code 1 ends the poll at once with a failure toast.
                        if (errorCode == 0) {
                            handler.postDelayed(runnable, 1000);
                        } else if (errorCode == 1) {
                            PopupWindowUtils.setLoadingPopupWindowDismiss();
                            // After a failed query the flag is cleared and the regulate button
                            // hidden, so it stays hidden if the view is bound again. A failed
                            // regulate leaves the button as it was.
                            if (model.getQueryType() == 1) {
                                model.setBtnVisible(false);
                                regulateButton.setVisibility(View.GONE);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(), R.drawable.toast_warning, ValuesUtils.getString(R.string.power_signal_toast_query_fail));
                                        handler.removeCallbacksAndMessages(null);
                                    }
                                }, 500);
                            } else {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(), R.drawable.toast_warning, ValuesUtils.getString(R.string.power_signal_toast_regulate_fail));
                                        handler.removeCallbacksAndMessages(null);
                                    }
                                }, 500);
                            }
                        }
                    } else {
                        // The limit has been reached, which ends the poll the same way code 1
                        // does: a query or regulate failure toast chosen by queryType.
                        PopupWindowUtils.setLoadingPopupWindowDismiss();
                        if (model.getQueryType() == 1) {
                            model.setBtnVisible(false);
                            regulateButton.setVisibility(View.GONE);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(), R.drawable.toast_warning, ValuesUtils.getString(R.string.power_signal_toast_query_fail));
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }, 500);
                        } else {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(), R.drawable.toast_warning, ValuesUtils.getString(R.string.power_signal_toast_regulate_fail));
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }, 500);
                        }
                    }
                }
            });
        }
    };

    /**
     * The model is created here rather than passed in, so its state lives exactly as long as this
     * presenter.
     */
    public PowerSignalActivityPresenter(PowerSignalActivityContract.View view) {
        this.view = view;
        this.model = new PowerSignalActivityModel();
    }

    @Override
    public void titleBarListener(CustomTitleBar mPowerSignal_CustomTitleBar, PowerSignalActivity powerSignalActivity) {
        mPowerSignal_CustomTitleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                powerSignalActivity.finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        // Without extras, the model keeps whatever lock ids it already had.
        bundle = powerSignalActivity.getIntent().getExtras();
        if (bundle != null) {
            model.setLockId(bundle.getString("lockId"));
            model.setLockHardwareId(bundle.getString("lockHardwareId"));
        }
    }

    @Override
    public void lockInfoListener(PowerSignalActivity powerSignalActivity, LinearLayout lockScrollView,
                                 TextView power, TextView signal, TextView lockTime, Button regulateButton, TextView version, Button update_bin_Btn) {
        // Stored for the poll callbacks, which write to these views long after this method
        // returns.
        this.powerTextView = power;
        this.signalTextView = signal;
        this.timeTextView = lockTime;
        this.versionTextView = version;
        this.update_bin_Btn = update_bin_Btn;

        // This only starts the query. The values arrive through the poll, which begins one second
        // after the request is accepted and runs under the loading popup.
        model.getQueryPowerAndSignalData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                PopupWindowUtils.showLoadingPopupWindow(powerSignalActivity, ValuesUtils.getString(R.string.power_signal_toast_query), lockScrollView, 400, -40);
                model.setQueryType(1);
                handler.postDelayed(runnable, 1000);
            }

            @Override
            public void callBackFail(int errorCode) {
                CustomToastUtils.showIconAndText(powerSignalActivity, R.drawable.toast_warning, ValuesUtils.getString(R.string.power_signal_toast_query_fail));
                model.setBtnVisible(false);
                // Reads the field that regulateBtnOnClickListener sets, so that method must
                // already have run when this failure arrives.
                PowerSignalActivityPresenter.this.regulateButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void regulateBtnOnClickListener(PowerSignalActivity powerSignalActivity, LinearLayout lockScrollView, Button regulateBtn) {
        // The poll callbacks show or hide the button through this same field.
        this.regulateButton = regulateBtn;
        // The initial visibility follows the flag left by the last query.
        if (model.isBtnVisible()) {
            regulateButton.setVisibility(View.VISIBLE);
        } else {
            regulateButton.setVisibility(View.GONE);
        }
        regulateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that AntiShakeUtils rejects are ignored, so no request is sent for them.
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                model.getRegulateTimeData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        PopupWindowUtils.showLoadingPopupWindow(powerSignalActivity, ValuesUtils.getString(R.string.power_signal_toast_regulate), lockScrollView, 400, -40);
                        // Type 2 makes the shared poll treat success as a finished regulate and
                        // refresh only the time.
                        model.setQueryType(2);
                        handler.postDelayed(runnable, 1000);
                    }

                    @Override
                    public void callBackFail(int errorCode) {
                        CustomToastUtils.showIconAndText(powerSignalActivity, R.drawable.toast_warning, ValuesUtils.getString(R.string.power_signal_toast_regulate_fail));
                    }
                });

            }
        });
    }

    @Override
    public void udpateBtnOnClickListener(PowerSignalActivity powerSignalActivity, LinearLayout lockScrollView, Button updateBtn) {
        // Replaces any button stored by lockInfoListener. The poll callbacks show whichever button
        // was stored last.
        this.update_bin_Btn = updateBtn;
        // Uses the same flag as the regulate button, so after a successful query this button is
        // shown even before any version check.
        if (model.isBtnVisible()) {
            this.update_bin_Btn.setVisibility(View.VISIBLE);
        } else {
            this.update_bin_Btn.setVisibility(View.GONE);
        }
        this.update_bin_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v))
                    return;
                //筛选无人值守网关
                ftp_major = 100;
                ftp_minor = 100;
                // The gateway id is fetched before the version check and sent with the command.
                String gw_id = model.get_best_gw();
                // Must run before the fields are read. Besides deciding, it overwrites ftp_major
                // and ftp_minor with the version parsed from the stored file name, replacing the
                // 100 set above.
                if (isUpdateLock(model.get_bin_verison())) {
                    // The stored project id is read as a long, narrowed to int and sent as
                    // lower-case hex without leading zeros. For example, 255 becomes "ff" and 4096
                    // becomes "1000".
                    String projectId = Integer.toHexString((int) SPUtils.getInstance().getLong("curProjectId"));
                    model.dev_send_update_cmd(projectId, gw_id, ftp_major, ftp_minor, new IHttpCallBackListener() {
                        @Override
                        public void callBackSuccess() {
                            // A 2000 ms timer closes the sending popup; no reply does.
                            PopupWindowUtils.showLoadingPopupWindow(powerSignalActivity, "发送中...", lockScrollView, 400, -40);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PopupWindowUtils.setLoadingPopupWindowDismiss();
                                }
                            }, 2000);
                        }

                        @Override
                        public void callBackFail(int errorCode) {
                            // The toast appends the numeric error code to the message.
                            CustomToastUtils.showIconAndText(powerSignalActivity, R.drawable.toast_warning, "发送更新指令失败：" + errorCode);
                        }
                    }); // 发送更新指令
                } else {
                    // Shown whenever isUpdateLock returns false, including when no firmware file
                    // is stored or a version cannot be parsed.
                    CustomToastUtils.showIconAndText(powerSignalActivity, R.drawable.toast_warning, "不满足更新需求");
                }

            }


        });
    }

    @Override
    public void removeHandler() {
        // Stops polling and pending toasts so none run against this screen's views after it is
        // gone, and ends the loading popup (and its flag) that the cancelled poll would have closed.
        handler.removeCallbacksAndMessages(null);
        PopupWindowUtils.setLoadingPopupWindowDismiss();
    }

    //判断是否应该更新锁，同时记录ftp固件的版本号
    public boolean isUpdateLock(String lock_version) {
        // Compares the lock's "major.minor" version with the version embedded in the stored
        // firmware file name. It returns true only when the majors match and the file's minor is
        // strictly larger.
        String ftp_lock_name;
        int cur_major,
                cur_minor;
        String ver_str;
        // An empty stored name means no firmware file is known, so no update is offered.
        ftp_lock_name = SPUtils.getInstance().getString("ftp_lock_bin");
        if (ftp_lock_name.length() == 0) {
            System.out.println("ftp未找到固件");
            return false;
        }

        try {
            // A null version, a missing dot or a non-numeric part throws here and ends in the
            // catch, giving false.
            cur_major = Integer.parseInt(lock_version.split("\\.")[0]);
            cur_minor = Integer.parseInt(lock_version.split("\\.")[1]);

            // For example, 6.49 stops here, while 6.50 and 7.10 go on to the file check.
            if(cur_major == 6 && cur_minor < 50){ //低于6.50的版本先不升级
                return false;
            }

            // Drops the first 11 and the last 4 characters of the name. If the middle part is
            // "6_52", ver_str is "6_52", which splits on the underscore into 6 and 52. A name of
            // 15 characters or fewer leaves nothing to parse, or throws, and the method returns
            // false.
            ver_str = ftp_lock_name.substring(11, ftp_lock_name.length() - 4); //截取文件名中的版本号部分

            // Written to the fields rather than locals, so the update click can send the parsed
            // version.
            ftp_major = Integer.parseInt(ver_str.split("_")[0]);
            ftp_minor = Integer.parseInt(ver_str.split("_")[1]);

            // Different majors never update: lock 7.3 against file 6_52 returns false.
            if (cur_major != ftp_major) {
                String format = String.format("固件版本不同,cur_major:%d,ftp_major:%d", cur_major, ftp_major);
                System.out.println(format);
                return false;
            }

            // Lock 6.51 with file 6_52 gives 52 > 51, so true. File 6_51 against lock 6.51 is not
            // greater and falls through to false.
            if (ftp_minor > cur_minor)
                return true;
            else {
                String format = String.format("ftp固件小于等于当前固件,cur_minor:%d,ftp_minor:%d", cur_minor, ftp_minor);
                System.out.println(format);
            }
        } catch (Exception e) {
            // Any parse or substring exception is printed, and the method returns false.
            System.out.println(e);
        }
        return false;
    }

}
