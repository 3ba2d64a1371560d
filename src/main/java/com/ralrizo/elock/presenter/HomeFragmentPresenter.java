/*
 * Presenter for a home screen that shows the current hotel's buildings, floors and rooms in an
 * expandable list and lets a main account pull to refresh or switch hotels. Each load is a chain
 * of asynchronous model calls (hotel and building data, rooms, battery, status), and each step
 * starts only inside the previous step's success callback. The state they share is the adapter
 * built over the model's lists, a main-looper Handler for delayed tasks, and the canRefresh
 * throttle flag. initExpandableListViewAdapter must run before any method that calls
 * adapter.notifyDataSetChanged, because the adapter is null until then. After a full load,
 * notifyData keeps refreshing the list every 500 ms until the model reports that everything is
 * loaded.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.ExpandableListViewAdapter;
import com.ralrizo.elock.contract.HomeFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.HomeFragmentModel;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.PopupWindowUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.TabHomeActivity;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragmentPresenter implements HomeFragmentContract.Presenter {
    private HomeFragmentContract.View view;
    /**
     * Owns the lists the adapter displays. The presenter changes them only through model calls and
     * then notifies the adapter.
     */
    HomeFragmentContract.Model model;
    /**
     * Every delayed task goes through this handler: the throttle reset, the 3-second refresh
     * fallback and the notifyData polling. clearHandler can therefore cancel all of them at once.
     */
    private Handler handler;
    /**
     * Null until initExpandableListViewAdapter runs; every later notifyDataSetChanged call depends
     * on it.
     */
    ExpandableListViewAdapter adapter;
    /**
     * True lets a pull-to-refresh fetch data. An accepted pull sets it to false, and
     * resetRefreshTask sets it back 15 s after the most recent pull.
     */
    private boolean canRefresh = true;
    /**
     * Kept in a field so removeCallbacks can cancel the pending copy before it is posted again. At
     * most one reset is queued, and each post restarts the 15 s window.
     */
    Runnable resetRefreshTask = new Runnable() {
        @Override
        public void run() {
            canRefresh = true;
        }
    };

    public HomeFragmentPresenter(HomeFragmentContract.View view) {
        this.view = view;
        model = new HomeFragmentModel();
        // The main looper makes every posted task run on the UI thread, so those tasks can touch
        // views whichever thread builds the presenter.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 权限检查
     */
    @Override
    public void checkPermission(TabHomeActivity activity) {
        // The flag is set before with(...) builds the request below.
        XXPermissions.setScopedStorage(true);
        // Asks for the storage group and the camera in one request. The callback acts only when at
        // least one of them is refused.
        XXPermissions.with(activity)
                .permission(Permission.Group.STORAGE)
                .permission(Permission.CAMERA)
                .request((permissions, all) -> {
                    // all - 是否全部授权
                    if (!all) {
                        // Gravity is set on the default maker before showShort so that this toast
                        // appears centred.
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort(ValuesUtils.getString(R.string.home_drawer_toast_permission));
                    }
                });
    }

    /*
     * 初始化列表
     * */
    @Override
    public void initExpandableListViewAdapter(Context context, ExpandableListView elv, View headerView) {
        // Built once from the lists the model returns now. Later data reaches the screen only
        // through notifyDataSetChanged on this same adapter.
        adapter = new ExpandableListViewAdapter(
                context,
                model.getBuildingFloorList(),
                model.getRoomList());
        // The header is added before setAdapter; older platform versions require this order for
        // list headers.
        elv.addHeaderView(headerView);
        elv.setAdapter(adapter);
    }

    /**
     * 显示酒店列表和房间列表
     */
    @Override
    public void showHotelAndRoomList(Context context,
                                     TextView hotelNameTv,
                                     View headerView,
                                     ExpandableListView elv,
                                     LinearLayout logoutLl,
                                     LinearLayout loadingLl,
                                     LinearLayout loginSuccessLl,
                                     RelativeLayout roomLabelRl) {
        // When nobody is logged in, the method returns without changing any view.
        if (MyApplication.getInstance().isLogin()) {
            // Empties the model's lists and redraws at once, so rows from an earlier session or
            // hotel are not shown while the new data loads.
            model.clearList();
            adapter.notifyDataSetChanged();
            // Puts the screen into its loading state. The room label stays hidden until rooms
            // arrive.
            roomLabelRl.setVisibility(View.GONE);
            logoutLl.setVisibility(View.GONE);
            loginSuccessLl.setVisibility(View.VISIBLE);
            loadingLl.setVisibility(View.VISIBLE);

            //获取酒店名称
            hotelNameTv.setText(SPUtils.getInstance().getString("curProjectName"));
            // A main account fetches hotel and building data first. A sub-account skips that step
            // and starts at the room data.
            if (!MyApplication.getInstance().isSubAccount()) {
                //获取酒店和楼栋列表
                model.getData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        //获取房间列表
                        model.getRoomData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                //获取房间电量
                                model.getRoomBatteryData(new IHttpCallBackListener() {
                                    @Override
                                    public void callBackSuccess() {
                                        //获取房间状态
                                        model.getRoomStatusData(new IHttpCallBackListener() {
                                            @Override
                                            public void callBackSuccess() {
                                                // The loading view is hidden only when rooms came
                                                // back. With an empty room list, loading stays
                                                // visible and the room label stays hidden.
                                                if (model.getRoomList().size() != 0) {
                                                    loadingLl.setVisibility(View.GONE);
                                                    roomLabelRl.setVisibility(View.VISIBLE);
                                                }
                                                adapter.notifyDataSetChanged();
                                                // 按记录的展开状态展开或折叠组项
                                                for (int i = 0; i < adapter.getGroupCount(); i++) {
                                                    if (adapter.getIsExpandedList().contains(i)) {
                                                        elv.expandGroup(i);     // 展开被选的组
                                                    } else {
                                                        elv.collapseGroup(i);
                                                    }
                                                }
                                                // Starts the 500 ms polling loop that keeps the list
                                                // current until the model reports everything loaded.
                                                notifyData(elv);
                                            }

                                            @Override
                                            public void callBackFail(int code) {
                                                // A failed status fetch hides the loading view
                                                // without a toast. In this chain, only the battery
                                                // stage shows a toast.
                                                loadingLl.setVisibility(View.GONE);
                                            }
                                        });
                                    }

                                    @Override
                                    public void callBackFail(int code) {
                                        // The only failure in this chain that tells the user
                                        // anything. The other stages just hide the loading view.
                                        CustomToastUtils.showIconAndText(context, R.drawable.toast_fail, ValuesUtils.getString(R.string.home_toast_load_fail));
                                        loadingLl.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void callBackFail(int code) {
                                loadingLl.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void callBackFail(int code) {
                        loadingLl.setVisibility(View.GONE);
                    }
                });
            } else {
                //获取房间列表
                model.getRoomData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        //获取房间电量
                        model.getRoomBatteryData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                //获取房间状态
                                model.getRoomStatusData(new IHttpCallBackListener() {
                                    @Override
                                    public void callBackSuccess() {
                                        // Same rule as the main-account branch: loading stays
                                        // visible when no rooms came back.
                                        if (model.getRoomList().size() != 0) {
                                            loadingLl.setVisibility(View.GONE);
                                            roomLabelRl.setVisibility(View.VISIBLE);
                                        }
                                        adapter.notifyDataSetChanged();
                                        // 默认展开所有组项
                                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                                            elv.expandGroup(i);
                                        }
                                        notifyData(elv);
                                    }

                                    @Override
                                    public void callBackFail(int code) {
                                        loadingLl.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void callBackFail(int code) {
                                loadingLl.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void callBackFail(int code) {
                        loadingLl.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /*
     * 下拉刷新监听
     * */
    @Override
    public void refreshListener(Context context, SmartRefreshLayout srl, RelativeLayout roomLabelRl, ExpandableListView elv) {
        // Registered once. Each pull gesture then runs this lambda.
        srl.setOnRefreshListener(refreshLayout -> {
            // A pull inside the throttle window ends at once with a toast and restarts the 15 s
            // window. Repeated pulls therefore keep extending the block. Example: a pull at 0 s
            // fetches; a pull at 10 s is refused and moves the reset to 25 s.
            if (!canRefresh) {
                refreshLayout.finishRefresh(true);
                CustomToastUtils.showIconAndText(context, R.drawable.toast_fail, "数据刷新过快，请稍后！");
                handler.removeCallbacks(resetRefreshTask);
                handler.postDelayed(resetRefreshTask, 15000);
                return;
            }
            // An accepted pull blocks further fetches until 15 s from now.
            canRefresh = false;
            handler.removeCallbacks(resetRefreshTask);
            handler.postDelayed(resetRefreshTask, 15000);

            if (!MyApplication.getInstance().isSubAccount()) {
                //获取酒店和楼栋列表
                model.getData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        model.getRoomData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                // Battery and status are fetched only when rooms exist. In the
                                // empty branch the refresh indicator is not finished here; the
                                // 3-second task posted below ends it.
                                if (model.getRoomList().size() > 0) {
                                    roomLabelRl.setVisibility(View.VISIBLE);
                                    //获取房间电量
                                    model.getRoomBatteryData(new IHttpCallBackListener() {
                                        @Override
                                        public void callBackSuccess() {
                                            //获取房间状态
                                            model.getRoomStatusData(new IHttpCallBackListener() {
                                                @Override
                                                public void callBackSuccess() {
                                                    // The success path ends the refresh animation only
                                                    // after the last stage, the status data, has loaded.
                                                    refreshLayout.finishRefresh(true);
                                                    adapter.notifyDataSetChanged();
                                                    // 折叠所有组项
                                                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                                                        elv.collapseGroup(i);
                                                    }
                                                    notifyData(elv);
                                                }

                                                @Override
                                                public void callBackFail(int code) {
                                                    // A failure ends the refresh animation without
                                                    // touching the list.
                                                    srl.finishRefresh(2000);
                                                    srl.finishRefresh(true);
                                                }
                                            });
                                        }

                                        @Override
                                        public void callBackFail(int code) {
                                            srl.finishRefresh(2000);
                                            srl.finishRefresh(true);
                                        }
                                    });
                                } else {
                                    // GONE removes the label from the layout here. The sub-account
                                    // branch uses INVISIBLE, which keeps the label's space.
                                    roomLabelRl.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void callBackFail(int code) {
                                // A failed room fetch hides the label and redraws the list from
                                // whatever the model now holds.
                                roomLabelRl.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                                srl.finishRefresh(2000);
                                srl.finishRefresh(true);
                            }
                        });
                    }

                    @Override
                    public void callBackFail(int code) {
                        srl.finishRefresh(2000);
                        srl.finishRefresh(true);
                    }
                });
            } else {
                model.getRoomData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        // Same flow as the main-account branch, but without the hotel and building
                        // fetch first.
                        if (model.getRoomList().size() > 0) {
                            roomLabelRl.setVisibility(View.VISIBLE);
                            //获取房间电量
                            model.getRoomBatteryData(new IHttpCallBackListener() {
                                @Override
                                public void callBackSuccess() {
                                    //获取房间状态
                                    model.getRoomStatusData(new IHttpCallBackListener() {
                                        @Override
                                        public void callBackSuccess() {
                                            refreshLayout.finishRefresh(true);
                                            adapter.notifyDataSetChanged();
                                            // 默认展开所有组项
                                            for (int i = 0; i < adapter.getGroupCount(); i++) {
                                                elv.expandGroup(i);
                                            }
                                            notifyData(elv);
                                        }

                                        @Override
                                        public void callBackFail(int code) {
                                            srl.finishRefresh(2000);
                                            srl.finishRefresh(true);
                                        }
                                    });
                                }

                                @Override
                                public void callBackFail(int code) {
                                    srl.finishRefresh(2000);
                                    srl.finishRefresh(true);
                                }
                            });
                        } else {
                            // INVISIBLE hides the label but keeps its space in the layout.
                            roomLabelRl.setVisibility(View.INVISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void callBackFail(int code) {
                        roomLabelRl.setVisibility(View.INVISIBLE);
                        adapter.notifyDataSetChanged();
                        srl.finishRefresh(2000);
                        srl.finishRefresh(true);
                    }
                });
            }

            // Posted on every accepted pull, whatever happens to the chain. After 3000 ms it ends
            // the refresh animation, so the indicator cannot stay spinning on paths that never
            // finish it, such as an empty room list. It is cancelled only by clearHandler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    srl.finishRefresh(2000);
                    srl.finishRefresh(true);
                }
            }, 3000);
        });
    }

    /*
     * 酒店名称点击事件
     * */
    @Override
    public void hotelNameTvOnClickListener(final TabHomeActivity tabHomeActivity, TextView hotelNameTv, RelativeLayout roomLabelRl, ExpandableListView elv) {
        // 酒店名称点击事件
        hotelNameTv.setOnClickListener(new View.OnClickListener() {
            // The annotation only informs lint that onClick needs API 19. It adds no check at run
            // time.
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // For a sub-account, a tap on the hotel name does nothing.
                if (!MyApplication.getInstance().isSubAccount()) {
                    //获取酒店列表
                    model.getData(new IHttpCallBackListener() {
                        @Override
                        public void callBackSuccess() {
                            // With zero or one hotel there is nothing to switch to, so no popup
                            // opens.
                            if (model.getHotelDataList().size() <= 1) {
                                return;
                            }
                            // The popup is anchored to the room label and reports the tapped row
                            // as positionH1.
                            PopupWindowUtils.showHotelPopupWindow(tabHomeActivity, model.getHotelDataList(), roomLabelRl, new PopupWindowUtils.IHotelPopupWindow() {
                                @Override
                                public void selectHotelItem(int positionH1) {
                                    //切换酒店
                                    model.switchHotel(new IHttpCallBackListener() {
                                        @Override
                                        public void callBackSuccess() {
                                            // The new name is read through MyApplication's current
                                            // hotel index after the switch succeeds, not through
                                            // positionH1.
                                            hotelNameTv.setText(model.getHotelDataList().get(MyApplication.getInstance().getCurHotelIndex()).getName());
                                            model.getRoomData(new IHttpCallBackListener() {
                                                @Override
                                                public void callBackSuccess() {
                                                    // As in refresh, battery and status are fetched only
                                                    // when the new hotel has rooms.
                                                    if (model.getRoomList().size() > 0) {
                                                        roomLabelRl.setVisibility(View.VISIBLE);
                                                        //  切换成功后，获取房间电量
                                                        model.getRoomBatteryData(new IHttpCallBackListener() {
                                                            @Override
                                                            public void callBackSuccess() {
                                                                //  获取房间电量后，获取房间状态
                                                                model.getRoomStatusData(new IHttpCallBackListener() {
                                                                    @Override
                                                                    public void callBackSuccess() {
                                                                        // Unlike the other paths, there is no loading view
                                                                        // or refresh indicator to finish here; the list is
                                                                        // redrawn and every group expanded.
                                                                        adapter.notifyDataSetChanged();
                                                                        // 默认展开所有组项
                                                                        for (int i = 0; i < adapter.getGroupCount(); i++) {
                                                                            elv.expandGroup(i);
                                                                        }
                                                                        notifyData(elv);
                                                                    }

                                                                    // A failed status fetch after a switch leaves the
                                                                    // views as they are and shows nothing.
                                                                    @Override
                                                                    public void callBackFail(int code) {
                                                                    }
                                                                });
                                                            }

                                                            // A failed battery fetch after a switch is also
                                                            // silent, and status is never requested.
                                                            @Override
                                                            public void callBackFail(int code) {
                                                            }
                                                        });
                                                    } else {
                                                        roomLabelRl.setVisibility(View.INVISIBLE);
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }

                                                @Override
                                                public void callBackFail(int code) {
                                                    // A failed room fetch hides the label but keeps its
                                                    // space, then redraws from the model's current
                                                    // lists.
                                                    roomLabelRl.setVisibility(View.INVISIBLE);
                                                    adapter.notifyDataSetChanged();
                                                }
                                            });
                                        }

                                        @Override
                                        public void callBackFail(int code) {
                                            // A failed switch leaves the old hotel name on screen
                                            // and shows a failure toast.
                                            CustomToastUtils.showIconAndText(tabHomeActivity, R.drawable.toast_fail, ValuesUtils.getString(R.string.home_toast_load_fail));
                                        }
                                    }, positionH1);
                                }
                            });
                        }

                        @Override
                        public void callBackFail(int code) {
                            // The failure toast also appears when the hotel list itself cannot be
                            // loaded, and then no popup opens.
                            CustomToastUtils.showIconAndText(tabHomeActivity, R.drawable.toast_fail, ValuesUtils.getString(R.string.home_toast_load_fail));
                        }
                    });
                }
            }
        });
    }

    /*
     * 退出登录监听
     * */
    @Override
    public void logoutListener(LinearLayout logoutLl, LinearLayout loginSuccessLl, RelativeLayout roomLabelRl) {
        // Runs its updates as soon as it is called. It clears the hotel and building lists
        // directly through their getters; showHotelAndRoomList calls model.clearList before the
        // next load.
        model.getHotelDataList().clear();
        model.getBuildingFloorList().clear();
        adapter.notifyDataSetChanged();
        // Switches the screen to its logged-out layout and hides the room label.
        roomLabelRl.setVisibility(View.GONE);
        loginSuccessLl.setVisibility(View.GONE);
        logoutLl.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearHandler() {
        // A null token removes every pending task on this handler: the throttle reset, the refresh
        // fallback and notifyData polling. If a reset is removed, canRefresh can stay false. The
        // next pull is then refused, but it posts a new reset.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Polls the model. If loading is not complete, it waits 500 ms, updates the model's data,
     * redraws, then checks again. Example: if loading completes at 1.2 s, ticks run at 0.5, 1.0
     * and 1.5 s, and the check after the 1.5 s tick stops the loop. Each call starts its own loop,
     * and nothing cancels an earlier one except clearHandler.
     */
    final void notifyData(ExpandableListView elv) {
        if (!model.isLoadAll()) {
            // Posted through the main-looper handler, so the adapter is notified on the UI thread.
            handler.postDelayed(() -> {
                model.setNotifyData();
                adapter.notifyDataSetChanged();
                notifyData(elv);
            }, 500);
        }
    }
}
