/*
 * Drives the main screen's room list, navigation drawer and pull-to-refresh, taking the views as
 * method arguments and leaving every request to a MainActivityModel. checkLogin must run first,
 * because it builds the adapter that each later fetch chain redraws through notifyDataSetChanged.
 * Room data arrives through nested model callbacks, and each request is issued only after the
 * previous one succeeded, so a failure at any step stops the chain. One Handler, created with the
 * presenter, carries all delayed work (login redirect, logout toasts, refresh timeout), and
 * clearHandler drops whatever it still holds.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.ExpandableListViewAdapter;
import com.ralrizo.elock.contract.MainActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.MainActivityModel;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AddGatewayActivity;
import com.ralrizo.elock.view.activity.AddLockActivity;
import com.ralrizo.elock.view.activity.GatewayListActivity;
import com.ralrizo.elock.view.activity.LoginActivity;
import com.ralrizo.elock.view.activity.MainActivity;
import com.ralrizo.elock.view.activity.PowerSettingActivity;
import com.ralrizo.elock.view.activity.RegisterHotelActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivityPresenter implements MainActivityContract.Presenter {

    private MainActivityContract.View view;
    /**
     * Performs every request and holds the lists the adapter is built from; it is created in the
     * constructor rather than passed in.
     */
    private MainActivityContract.Model model;
    /**
     * Null until checkLogin creates it; the success callbacks in showHotelAndRoomList and
     * refreshListener and the logout listener all dereference it.
     */
    private ExpandableListViewAdapter adapter;
    /**
     * Built without a Looper argument, so it posts to the thread that constructed the presenter;
     * its runnables hold the activity or context passed in, which is why clearHandler exists.
     */
    private Handler handler;

    /**
     * Must be called on a thread that has a Looper, because the no-argument Handler constructor
     * needs one.
     */
    public MainActivityPresenter(MainActivityContract.View view) {
        this.view = view;
        model = new MainActivityModel();
        handler = new Handler();
    }

    @Override
    public void checkPermission(MainActivity mainActivity) {

    }

    @Override
    public void checkLogin(Context context, ExpandableListView elv, View header, TextView userNameTv, TextView hotelNameTv) {
        /* 先显示正式的list */
        adapter = new ExpandableListViewAdapter(context, model.getBuildingFloorList(), model.getRoomList());
        elv.addHeaderView(header);
        elv.setAdapter(adapter);
        // Until showHotelAndRoomList sees a login, the hotel name stays hidden and the user-name
        // slot shows the tap-to-login prompt.
        hotelNameTv.setVisibility(View.INVISIBLE);
        userNameTv.setText(ValuesUtils.getString(R.string.home_click_login));
        /* 未登录时进入登录界面 */
        if (!MyApplication.getInstance().isLogin()) {
            // The login screen opens 500 ms after this call through the shared Handler;
            // clearHandler cancels it if the screen is torn down before then.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    /* 进入登录界面 */
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }, 500);
        }
    }

    @Override
    public void showHotelAndRoomList(Context context, TextView userNameTv, TextView hotelNameTv, TextView labelRoomTv, View header, ExpandableListView elv, DrawerLayout drawerLayout, LinearLayout changeHotelLl) {
        // When logged out, only the drawer is locked closed (else branch); nothing is fetched and
        // the views set by checkLogin stay as they are.
        if (MyApplication.getInstance().isLogin()) {
            // Name and hotel are read from the SPUtils keys userName and curProjectName; the
            // logout listener below wipes both.
            userNameTv.setText(SPUtils.getInstance().getString("userName"));
            hotelNameTv.setText(SPUtils.getInstance().getString("curProjectName"));
            hotelNameTv.setVisibility(View.VISIBLE);
            /* 让导航抽屉滑出功能启动 */
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            // Accounts that are not sub-accounts start with getData before the room requests,
            // while sub-accounts skip it and lose the change-hotel row. In both branches each
            // callBackFail is empty, so a failed step leaves the list, the label and the groups
            // exactly as they were.
            if (!MyApplication.getInstance().isSubAccount()) {
            /* 获取房间种类列表数据 */
                model.getData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        /* 获取所有房间数据 */
                        model.getRoomData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                /* 获取各个房间电池信息 */
                                model.getRoomBatteryData(new IHttpCallBackListener() {
                                    @Override
                                    public void callBackSuccess() {
                                        // The room label is shown once battery data is in, before
                                        // status arrives; with an empty room list it keeps
                                        // whatever visibility it already had.
                                        if (model.getRoomList().size() != 0) {
                                            labelRoomTv.setVisibility(View.VISIBLE);
                                        }
                                        /* 获取房间状态 */
                                        model.getRoomStatusData(new IHttpCallBackListener() {
                                            @Override
                                            public void callBackSuccess() {
                                                /* 更新数据 */
                                                adapter.notifyDataSetChanged();
                                                /* 全部分组折叠 */
                                                for (int i = 0; i < adapter.getGroupCount(); i++) {
                                                    // Groups end up collapsed for this account type,
                                                    // whereas the sub-account branch below expands every
                                                    // group.
                                                    elv.collapseGroup(i);
                                                }
                                            }

                                            @Override
                                            public void callBackFail(int errorCode) {
                                            }
                                        });
                                    }

                                    @Override
                                    public void callBackFail(int errorCode) {
                                    }
                                });
                            }

                            @Override
                            public void callBackFail(int errorCode) {
                            }
                        });
                    }

                    @Override
                    public void callBackFail(int errorCode) {
                    }
                });
            } else {
                // Sub-accounts hide the hotel-switch row; the rest of the chain matches the branch
                // above minus getData, ending with every group expanded instead of collapsed.
                changeHotelLl.setVisibility(View.GONE);
                /* 获取所有房间数据 */
                model.getRoomData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        /* 获取各个房间电池信息 */
                        model.getRoomBatteryData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                if (model.getRoomList().size() != 0) {
                                    labelRoomTv.setVisibility(View.VISIBLE);
                                }
                                /* 获取房间状态 */
                                model.getRoomStatusData(new IHttpCallBackListener() {
                                    @Override
                                    public void callBackSuccess() {
                                        /* 更新数据 */
                                        adapter.notifyDataSetChanged();
                                        /* 全部分组不折叠 */
                                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                                            elv.expandGroup(i);
                                        }
                                    }

                                    @Override
                                    public void callBackFail(int errorCode) {
                                    }
                                });
                            }

                            @Override
                            public void callBackFail(int errorCode) {
                            }
                        });
                    }

                    @Override
                    public void callBackFail(int errorCode) {
                    }
                });
            }
        } else {
            /* 让导航抽屉滑出功能锁定 */
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    @Override
    public void hotelNameTvOnClickListener(MainActivity mainActivity, TextView userNameTv, TextView hotelNameTv, DrawerLayout drawerLayout, ExpandableListView elv) {

    }

    @Override
    public void roomListItemOnClickListener(MainActivity mainActivity, ExpandableListView elv) {

    }

    @Override
    public void refreshListener(Context context, SmartRefreshLayout refreshLayout, TextView labelRoomTv, ExpandableListView elv) {
        // Setting the listener replaces any earlier one on the layout. Each pull repeats the fetch
        // chain of showHotelAndRoomList, but skips battery and status when the room list is empty,
        // and expands the groups for both account types.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (!MyApplication.getInstance().isSubAccount()) {
                    /* 获取房间种类列表数据 */
                    model.getData(new IHttpCallBackListener() {
                        @Override
                        public void callBackSuccess() {
                            /* 获取所有房间数据 */
                            model.getRoomData(new IHttpCallBackListener() {
                                @Override
                                public void callBackSuccess() {
                                    // With rooms, battery and status are fetched and
                                    // finishRefresh(true) is reached only when status succeeds;
                                    // with zero rooms the label is hidden and the adapter redrawn,
                                    // but finishRefresh is not called here, so the loading state
                                    // is ended by the 3000 ms runnable posted below.
                                    if (model.getRoomList().size() > 0) {
                                        labelRoomTv.setVisibility(View.VISIBLE);
                                        /* 获取各个房间电池信息 */
                                        model.getRoomBatteryData(new IHttpCallBackListener() {
                                            @Override
                                            public void callBackSuccess() {
                                                /* 获取房间状态 */
                                                model.getRoomStatusData(new IHttpCallBackListener() {
                                                    @Override
                                                    public void callBackSuccess() {
                                                        /* 刷新成功 */
                                                        refreshlayout.finishRefresh(true);
                                                        /* 更新数据 */
                                                        adapter.notifyDataSetChanged();
                                                        /* 全部分组展开 */
                                                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                                                            elv.expandGroup(i);
                                                        }
                                                    }

                                                    @Override
                                                    public void callBackFail(int errorCode) {
                                                        /* 刷新失败 */
                                                        refreshlayout.finishRefresh(2000);
                                                        // Every failure in this listener ends the refresh
                                                        // with the same pair of finishRefresh calls that the
                                                        // timeout runnable uses.
                                                        refreshlayout.finishRefresh(true);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void callBackFail(int errorCode) {
                                                /* 刷新失败 */
                                                refreshlayout.finishRefresh(2000);
                                                refreshlayout.finishRefresh(true);
                                            }
                                        });
                                    } else {
                                        labelRoomTv.setVisibility(View.INVISIBLE);
                                        /* 更新数据 */
                                        adapter.notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void callBackFail(int errorCode) {
                                    /* 刷新失败 */
                                    refreshlayout.finishRefresh(2000);
                                    refreshlayout.finishRefresh(true);
                                }
                            });
                        }

                        @Override
                        public void callBackFail(int errorCode) {
                            /* 刷新失败 */
                            refreshlayout.finishRefresh(2000);
                            refreshlayout.finishRefresh(true);
                        }
                    });
                } else {
                    /* 获取所有房间数据 */
                    model.getRoomData(new IHttpCallBackListener() {
                        @Override
                        public void callBackSuccess() {
                            if (model.getRoomList().size() > 0) {
                                labelRoomTv.setVisibility(View.VISIBLE);
                                /* 获取各个房间电池信息 */
                                model.getRoomBatteryData(new IHttpCallBackListener() {
                                    @Override
                                    public void callBackSuccess() {
                                        /* 获取房间状态 */
                                        model.getRoomStatusData(new IHttpCallBackListener() {
                                            @Override
                                            public void callBackSuccess() {
                                                /* 刷新成功 */
                                                refreshlayout.finishRefresh(true);
                                                /* 更新数据 */
                                                adapter.notifyDataSetChanged();
                                                /* 全部分组展开 */
                                                for (int i = 0; i < adapter.getGroupCount(); i++) {
                                                    elv.expandGroup(i);
                                                }
                                            }

                                            @Override
                                            public void callBackFail(int errorCode) {
                                                /* 刷新失败 */
                                                refreshlayout.finishRefresh(2000);
                                                refreshlayout.finishRefresh(true);
                                            }
                                        });
                                    }

                                    @Override
                                    public void callBackFail(int errorCode) {
                                        /* 刷新失败 */
                                        refreshlayout.finishRefresh(2000);
                                        refreshlayout.finishRefresh(true);
                                    }
                                });
                            } else {
                                labelRoomTv.setVisibility(View.INVISIBLE);
                                /* 更新数据 */
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void callBackFail(int errorCode) {
                            /* 刷新失败 */
                            refreshlayout.finishRefresh(2000);
                            refreshlayout.finishRefresh(true);
                        }
                    });
                }
                /* 三秒后自动取消加载中状态 */
                handler.postDelayed(new Runnable() {
                    // Posted on every pull, whatever the outcome, so 3000 ms later the layout is
                    // told to finish even if a request never calls back; a second pull inside that
                    // window adds another runnable rather than replacing the first.
                    @Override
                    public void run() {
                        refreshlayout.finishRefresh(2000);
                        refreshlayout.finishRefresh(true);
                    }
                }, 3000);
            }
        });
    }

    @Override
    public void userImageViewOnClickListener(MainActivity mainActivity, CircleImageView avatarIv, DrawerLayout drawerLayout) {
        // Login is checked at click time, not when the listener is set: a logged-out user goes to
        // LoginActivity, a logged-in one gets the drawer opened from the start edge.
        avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MyApplication.getInstance().isLogin()) {
                    /* 进入登录界面 */
                    Intent intent = new Intent(mainActivity, LoginActivity.class);
                    mainActivity.startActivity(intent);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    @Override
    public void roomArrowIvOnClickListener(ImageView arrowIv, ExpandableListView elv) {
        arrowIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                elv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                    @Override
                    public void onGroupExpand(int i) {
                    }
                });
            }
        });
    }

    @Override
    public void drawerLayoutOnClickListener(MainActivity mainActivity, DrawerLayout drawerLayout, LinearLayout registerHotelLl, LinearLayout addGatewayLl, LinearLayout addLockLl, LinearLayout powerSettingLl, LinearLayout gatewayListLl, LinearLayout logoutLl, LinearLayout linearLayout, TextView userNameTv, TextView hotelNameTv, TextView labelRoomTv) {
        // The five navigation rows share one pattern: close the drawer, then start the target
        // activity from mainActivity.
        registerHotelLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawers();
                /* 进入注册酒店界面 */
                Intent intent = new Intent(mainActivity, RegisterHotelActivity.class);
                mainActivity.startActivity(intent);
            }
        });

        addGatewayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawers();
                /* 进入添加网关界面 */
                Intent intent = new Intent(mainActivity, AddGatewayActivity.class);
                mainActivity.startActivity(intent);
            }
        });

        addLockLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawers();
                /* 进入添加锁界面 */
                Intent intent = new Intent(mainActivity, AddLockActivity.class);
                mainActivity.startActivity(intent);
            }
        });

        powerSettingLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawers();
                /* 进入电源设置界面 */
                Intent intent = new Intent(mainActivity, PowerSettingActivity.class);
                mainActivity.startActivity(intent);
            }
        });

        gatewayListLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawers();
                /* 进入网关列表界面 */
                Intent intent = new Intent(mainActivity, GatewayListActivity.class);
                mainActivity.startActivity(intent);
            }
        });

        // Local state is only touched after the server replies: on success the hotel and
        // building-floor lists are emptied in place, the adapter redrawn, the drawer texts reset,
        // the preferences and MyApplication data cleared; on failure only the drawer closes.
        logoutLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /* 访问接口 */
                model.getLogoutData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        drawerLayout.closeDrawers();
                        /* 成功，清空本页面数据、清空原有列表、清空右侧栏数据、SharedPreferences数据 */
                        model.getHotelDataList().clear();
                        model.getBuildingFloorList().clear();
                        adapter.notifyDataSetChanged();
                        userNameTv.setText(ValuesUtils.getString(R.string.home_click_login));
                        hotelNameTv.setText("");
                        labelRoomTv.setVisibility(View.INVISIBLE);
                        // clear() empties the whole default SPUtils store, not only the login
                        // keys, unlike the three-key reset in MineFragmentPresenter.
                        SPUtils.getInstance().clear();
                        MyApplication.getInstance().clearData();
                        /* 显示成功信息 */
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CustomToastUtils.showIconAndText(mainActivity, R.drawable.toast_success, ValuesUtils.getString(R.string.home_toast_logout_success));
                            }
                        }, 500);
                    }

                    @Override
                    public void callBackFail(int errorCode) {
                        drawerLayout.closeDrawers();
                        /* 失败，无其他操作 */
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CustomToastUtils.showIconAndText(mainActivity, R.drawable.toast_warning, ValuesUtils.getString(R.string.home_toast_logout_fail));
                            }
                        }, 500);
                    }
                });
            }
        });
    }

    @Override
    public void clearLoginInfo() {
        // Only MyApplication's state is reset here; SharedPreferences, the model's lists and the
        // views are left untouched, unlike the logout listener.
        MyApplication.getInstance().clearData();
    }

    @Override
    public void clearHandler() {
        // A null token removes every pending callback and message on this Handler, cancelling any
        // login redirect, logout toast or refresh timeout that still holds the activity.
        handler.removeCallbacksAndMessages(null);
    }
}
