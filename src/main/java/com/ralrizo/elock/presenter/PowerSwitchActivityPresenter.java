/*
 * Drives the power switch screen: it wires the title bar, tab pager and warning banner, loads the
 * switch state, and sends remote on or off commands, then polls for each outcome. Each request
 * follows one pattern. The model sends a command, and on success the presenter stores a query type
 * ("status", "remote_on" or "remote_off"), resets the attempt count and posts the shared runnable.
 * That runnable queries the matching result and reposts itself once a second while the hardware
 * reports result 0, up to ten attempts. One Handler queues the loading popup, the polls and the
 * delayed toasts. titleBarListener should run before powerSwitchListener, because the poll updates
 * the switch stored there and the model's ids are set there.
 */
package com.ralrizo.elock.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.PowerSwitchActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.PowerSwitchActivityModel;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.DialogUtils;
import com.ralrizo.elock.util.PopupWindowUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.PowerSwitchActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.flyco.tablayout.SlidingTabLayout;

public class PowerSwitchActivityPresenter implements PowerSwitchActivityContract.Presenter {

    private PowerSwitchActivityContract.View view;
    private PowerSwitchActivityContract.Model model;
    private Bundle bundle;
    /**
     * Set by titleBarListener and read only by the polling runnable to show the confirmed on/off
     * state; powerSwitchListener's own switch parameter serves its click listener and the popup
     * anchor.
     */
    private Switch aSwitch;
    /**
     * Created with no Looper argument, so it posts to the thread that builds the presenter; the
     * popup, polls and toasts all share its queue, which removeCallbacksAndMessages(null) empties
     * in one call.
     */
    private Handler handler = new Handler();

    public PowerSwitchActivityPresenter(PowerSwitchActivityContract.View view) {
        this.view = view;
        this.model = new PowerSwitchActivityModel();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar, final PowerSwitchActivity activity, Switch aSwitch) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                activity.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        this.aSwitch = aSwitch;

        // Extras may be absent; then the title keeps its default text and the model gets no switch
        // or hardware id.
        this.bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            // For room "101" the title reads "101 - " followed by the localized power switch
            // title.
            titleBar.setTitleText(bundle.getString("room") + " - " + ValuesUtils.getString(R.string.power_switch_title));

            model.setSwitchId(bundle.getString("pwrSwitchId"));
            model.setHardwareId(bundle.getString("pwrHardwareId"));
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void initTabLayout(PowerSwitchActivity activity, SlidingTabLayout slidingTabLayout, ViewPager viewPager) {

        // Tab titles and fragments both come from the model, so they pair up by index; page 0 is
        // then selected.
        slidingTabLayout.setViewPager(viewPager, model.getTabTitle(), activity, model.getFragmentList());
        viewPager.setCurrentItem(0);
    }

    @Override
    public void warningLayoutListener(final RelativeLayout relativeLayout, ImageView imageView) {

        // The banner starts hidden and the close icon hides it again; nothing in this class makes
        // it visible.
        relativeLayout.setVisibility(View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shared poll step that every request path posts. It reads the query type stored by the caller
     * and asks the model for the matching result. Retries happen only by reposting this same
     * runnable, and the attempt count lives in the model, so each caller sets the type and resets
     * the count to 0 before the first post.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (model.getQueryType().equals("status")) {
                model.querySwitchResult(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        if (model.isSwitch()) {
                            aSwitch.setChecked(true);
                        } else {
                            aSwitch.setChecked(false);
                        }
                        // 隐藏正在请求弹窗、停止handler循环
                        PopupWindowUtils.setLoadingPopupWindowDismiss();
                        // Clearing the whole queue also drops the 500 ms loading-popup show from
                        // powerSwitchListener if the status arrived before it ran, so the popup
                        // does not appear after the answer.
                        handler.removeCallbacksAndMessages(null);
                    }

                    @Override
                    public void callBackFail(int result) {
                        // 记录请求次数
                        model.setQueryTime(model.getQueryTime() + 1);
                        // 未满10次,继续请求
                        if (model.getQueryTime() < 10) {
                            // 该hardware不在线
                            if (result == 0) {
                                // Result 0 schedules the same query again in 1 s. Counting from 0,
                                // the first failure makes the count 1 and the tenth makes it 10,
                                // which fails the < 10 test, so at most ten queries are sent,
                                // about nine seconds of waits plus request time.
                                handler.postDelayed(runnable, 1000);
                            } // 出现了异常
                            else {
                                // 隐藏正在请求弹窗、停止handler循环
                                PopupWindowUtils.setLoadingPopupWindowDismiss();
                                // Any other failure code ends the poll at once: the popup closes
                                // now and the warning toast appears 500 ms later, and that toast
                                // also clears whatever is left on the queue.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(),
                                                R.drawable.toast_warning, ValuesUtils.getString(R.string.power_switch_toast_query_fail));
                                        handler.removeCallbacksAndMessages(null);
                                    }
                                }, 500);
                            }
                        } // 到10次停止请求，并显示失败提醒
                        else {
                            // 隐藏正在请求弹窗、停止handler循环
                            PopupWindowUtils.setLoadingPopupWindowDismiss();
                            // Tenth failure: the same close-then-toast sequence as an error code,
                            // so the user sees the query-failure warning either way.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(),
                                            R.drawable.toast_warning, ValuesUtils.getString(R.string.power_switch_toast_query_fail));
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }, 500);
                        }
                    }
                });
            } else if (model.getQueryType().equals("remote_on")) {
                // 遥控开查询
                model.queryRemotePowerOnResult(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        // 隐藏正在请求弹窗、停止handler循环
                        PopupWindowUtils.setLoadingPopupWindowDismiss();
                        // The switch and the model flag change only here, once the hardware
                        // confirms, and 500 ms after the popup closes; a tap alone does not change
                        // them.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 更新界面开关状态
                                aSwitch.setChecked(true);
                                // Keeping the model flag in step with the switch decides whether
                                // the next tap offers turning on or off.
                                model.setSwitch(true);
                                CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(),
                                        R.drawable.toast_success, ValuesUtils.getString(R.string.power_switch_toast_on_success));
                                handler.removeCallbacksAndMessages(null);
                            }
                        }, 500);
                    }

                    @Override
                    public void callBackFail(int result) {
                        // 记录请求次数
                        model.setQueryTime(model.getQueryTime() + 1);
                        // 未满10次,继续请求
                        if (model.getQueryTime() < 10) {
                            // 该hardware不在线
                            if (result == 0) {
                                // Same retry rule as the status branch: result 0 repeats the
                                // remote-on query after 1 s while fewer than ten attempts have
                                // failed.
                                handler.postDelayed(runnable, 1000);
                            } // 出现了异常
                            else {
                                // 隐藏正在请求弹窗、停止handler循环
                                PopupWindowUtils.setLoadingPopupWindowDismiss();
                                // Remote-command failures use the fail icon and the remote-failure
                                // text, unlike the status branch's warning icon and query-failure
                                // text.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(),
                                                R.drawable.toast_fail, ValuesUtils.getString(R.string.power_switch_toast_remote_fail));
                                        handler.removeCallbacksAndMessages(null);
                                    }
                                }, 500);
                            }
                        } // 到10次停止请求，并显示失败提醒
                        else {
                            // 隐藏正在请求弹窗、停止handler循环
                            PopupWindowUtils.setLoadingPopupWindowDismiss();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(),
                                            R.drawable.toast_fail, ValuesUtils.getString(R.string.power_switch_toast_remote_fail));
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }, 500);
                        }
                    }
                });
            } else if (model.getQueryType().equals("remote_off")) {
                // 遥控关查询
                model.queryRemotePowerOffResult(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        // 隐藏正在请求弹窗、停止handler循环
                        PopupWindowUtils.setLoadingPopupWindowDismiss();
                        // Mirror of the remote-on success: the switch and the model flag go to off
                        // and the off-success toast shows 500 ms after the popup closes.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 更新界面开关状态
                                aSwitch.setChecked(false);
                                model.setSwitch(false);
                                CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(),
                                        R.drawable.toast_success, ValuesUtils.getString(R.string.power_switch_toast_off_success));
                                handler.removeCallbacksAndMessages(null);
                            }
                        }, 500);
                    }

                    @Override
                    public void callBackFail(int result) {
                        // 记录请求次数
                        model.setQueryTime(model.getQueryTime() + 1);
                        // 未满10次,继续请求
                        if (model.getQueryTime() < 10) {
                            // 该hardware不在线
                            if (result == 0) {
                                // Same retry rule, for the remote-off result.
                                handler.postDelayed(runnable, 1000);
                            } // 出现了异常
                            else {
                                // 隐藏正在请求弹窗、停止handler循环
                                PopupWindowUtils.setLoadingPopupWindowDismiss();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(),
                                                R.drawable.toast_fail, ValuesUtils.getString(R.string.power_switch_toast_remote_fail));
                                        handler.removeCallbacksAndMessages(null);
                                    }
                                }, 500);
                            }
                        } // 到10次停止请求，并显示失败提醒
                        else {
                            // 隐藏正在请求弹窗、停止handler循环
                            PopupWindowUtils.setLoadingPopupWindowDismiss();
                            // Tenth failed remote-off query ends the poll with the remote-failure
                            // toast.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(),
                                            R.drawable.toast_fail, ValuesUtils.getString(R.string.power_switch_toast_remote_fail));
                                    handler.removeCallbacksAndMessages(null);
                                }
                            }, 500);
                        }
                    }
                });
            }
        }
    };

    @Override
    public void powerSwitchListener(final PowerSwitchActivity activity, final Switch aSwitch) {
        // 每次进入开关界面时，默认请求电源开关的信息
        // 延时500ms，展示加载动画
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PopupWindowUtils.showLoadingPopupWindow(
                        activity, ValuesUtils.getString(R.string.power_switch_toast_query), aSwitch, -450, 280);
            }
        }, 500);
        // Only a successful send starts the poll; the runnable's "status" branch then reads the
        // result.
        model.querySwitchStatus(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                // 发送成功开始出查询循环
                model.setQueryType("status");
                model.setQueryTime(0);
                // post, not postDelayed: the first query runs on the handler's next turn rather
                // than after a second.
                handler.post(runnable);
            }

            @Override
            public void callBackFail(int result) {
                // 隐藏加载动画
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PopupWindowUtils.setLoadingPopupWindowDismiss();
                    }
                }, 1000);
            }
        });

        // 电源开关点击监听
        aSwitch.setOnClickListener(new View.OnClickListener() {
            // A Switch toggles itself before its click listener runs, so the first step puts it
            // back to the model's last confirmed state; a new state shows only after a poll
            // confirms it. The dialog text offers the opposite of that state.
            @Override
            public void onClick(View v) {
                // 开关原则是返回什么，就还是什么
                if (model.isSwitch()) {
                    aSwitch.setChecked(true);
                } else {
                    aSwitch.setChecked(false);
                }
                // 弹出对话框
                DialogUtils.showHintDialog(activity,
                        model.isSwitch() ? ValuesUtils.getString(R.string.power_switch_dialog_tv_off) : ValuesUtils.getString(R.string.power_switch_dialog_tv_on),
                        new DialogUtils.IHintDialogListener() {
                            // Confirm sends the opposite of the stored state; cancel leaves the
                            // switch and the model as they are.
                            @Override
                            public void confirmListener() {
                                // 发出控制命令 -> 判断当前开关是否为开
                                if (model.isSwitch()) {
                                    // 是，发送遥控关命令
                                    model.remotePowerOff(new IHttpCallBackListener() {
                                        @Override
                                        public void callBackSuccess() {
                                            // Switching the runnable to the remote-off branch and
                                            // zeroing the count gives this command its own ten
                                            // attempts, separate from the earlier status poll.
                                            model.setQueryType("remote_off");
                                            model.setQueryTime(0);
                                            // 开始handler循环
                                            handler.post(runnable);

                                            // A second popup with the response text covers the
                                            // wait; the runnable's branches close it when the poll
                                            // ends.
                                            PopupWindowUtils.showLoadingPopupWindow(activity,
                                                    ValuesUtils.getString(R.string.power_switch_toast_response), aSwitch, -450, 350);

                                        }

                                        @Override
                                        public void callBackFail(int result) {

                                            // A failed send starts no poll and opens no popup
                                            // here, so only the failure toast is queued.
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(),
                                                            R.drawable.toast_fail, ValuesUtils.getString(R.string.power_switch_toast_remote_fail));
                                                }
                                            }, 1000);
                                        }
                                    });
                                } else {
                                    // 不是，发送遥控开命令
                                    model.remotePowerOn(new IHttpCallBackListener() {
                                        @Override
                                        public void callBackSuccess() {
                                            // Remote-on counterpart: the runnable switches to the
                                            // remote-on branch with a fresh count of ten attempts.
                                            model.setQueryType("remote_on");
                                            model.setQueryTime(0);
                                            // 开始handler循环
                                            handler.post(runnable);

                                            PopupWindowUtils.showLoadingPopupWindow(activity,
                                                    ValuesUtils.getString(R.string.power_switch_toast_response), aSwitch, -450, 350);
                                        }

                                        @Override
                                        public void callBackFail(int result) {
                                            // Same toast as a failed remote-off send, shown 1 s
                                            // later.
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(),
                                                            R.drawable.toast_fail, ValuesUtils.getString(R.string.power_switch_toast_remote_fail));
                                                }
                                            }, 1000);
                                        }
                                    });
                                }
                            }

                            // Cancel needs no action: the switch was already put back to the model
                            // state before the dialog opened.
                            @Override
                            public void cancelListener() {

                            }
                        });
            }
        });
    }

    @Override
    public void removeHandler() {
        // The screen is gone: no delayed popup, poll or toast runs against it, and a popup the
        // cancelled poll would have closed is closed here.
        handler.removeCallbacksAndMessages(null);
        PopupWindowUtils.setLoadingPopupWindowDismiss();
    }
}
