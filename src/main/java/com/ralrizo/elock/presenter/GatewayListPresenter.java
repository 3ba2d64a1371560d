/*
 * Shows the gateway list under a header row and then checks each gateway's online state one at a
 * time. The model keeps the list, the index of the gateway being checked and a per-gateway query
 * count. refreshGatewayStatus asks the model to refresh the current gateway. On success the row
 * shows "checking" and runnable polls its status up to ten times. Each final result marks the row
 * online or offline and moves the index forward, until the last gateway is done. Pull-to-refresh
 * reloads the list and starts the walk again, and tapping a row opens the gateway's edit screen.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.GatewayListAdapter;
import com.ralrizo.elock.contract.GatewayListContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.GatewayListModel;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AmendGatewayActivity;
import com.ralrizo.elock.view.activity.GatewayListActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class GatewayListPresenter implements GatewayListContract.Presenter {
    private GatewayListContract.View view;
    private GatewayListContract.Model model;
    /**
     * Created in listViewListener. The poll and refresh callbacks all call notifyDataSetChanged on
     * it, so listViewListener has to run before any of them.
     */
    private GatewayListAdapter adapter;
    /**
     * One Bundle is reused for every row tap and cleared before each fill.
     */
    private Bundle bundle;
    /**
     * Carries the status poll and the delayed reload after a pull-to-refresh, so clearing it stops
     * both.
     */
    private Handler handler = new Handler();
    //声明轮询的Runnable
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            model.queryGatewayStatus(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    // An online reply marks the row and redraws the list before moving to the next
                    // gateway.
                    model.getDataList().get(model.getCurGatewayIndex())
                            .setOnlineStatus(ValuesUtils.getString(R.string.gateway_list_tv_status_online));
                    adapter.notifyDataSetChanged();
                    // Stops at the last index. For example, with three gateways, indices 0 and 1
                    // move on, while finishing index 2 clears the handler instead.
                    if (model.getCurGatewayIndex() < model.getDataList().size() - 1) {
                        model.setCurGatewayIndex(model.getCurGatewayIndex() + 1);
                        refreshGatewayStatus();
                    } else {
                        handler.removeCallbacksAndMessages(null);
                    }
                }

                @Override
                public void callBackFail(int status) {
                    // Counted before the test, so the tenth failed check (count 10) ends this
                    // gateway's poll as offline.
                    model.setQueryTime(model.getQueryTime() + 1);
                    if (model.getQueryTime() < 10) {
                        // Status 0 means ask again in a second; status 1 means offline at once.
                        // Any other status before the limit neither reposts nor advances, so the
                        // walk halts there.
                        if (status == 0) {
                            handler.postDelayed(runnable, 1000);
                        } else if (status == 1) {
                            model.getDataList().get(model.getCurGatewayIndex())
                                    .setOnlineStatus(ValuesUtils.getString(R.string.gateway_list_tv_status_offline));
                            adapter.notifyDataSetChanged();
                            if (model.getCurGatewayIndex() < model.getDataList().size() - 1) {
                                model.setCurGatewayIndex(model.getCurGatewayIndex() + 1);
                                refreshGatewayStatus();
                            } else {
                                handler.removeCallbacksAndMessages(null);
                            }
                        }
                    } else {
                        // After ten failed checks the gateway is shown offline, whatever the last
                        // status was.
                        model.getDataList().get(model.getCurGatewayIndex())
                                .setOnlineStatus(ValuesUtils.getString(R.string.gateway_list_tv_status_offline));
                        adapter.notifyDataSetChanged();
                        if (model.getCurGatewayIndex() < model.getDataList().size() - 1) {
                            model.setCurGatewayIndex(model.getCurGatewayIndex() + 1);
                            refreshGatewayStatus();
                        } else {
                            handler.removeCallbacksAndMessages(null);
                        }
                    }
                }
            });
        }
    };

    public GatewayListPresenter(GatewayListContract.View view) {
        this.view = view;
        model = new GatewayListModel();
        // Allocated once here and refilled on each tap.
        bundle = new Bundle();
    }

    @Override
    public void titleBarListener(CustomTitleBar customTitleBar, GatewayListActivity gatewayListActivity) {
        customTitleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                // The left title button only closes the screen; the right one does nothing.
                gatewayListActivity.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void listViewListener(Context context, ListView gatewayLv) {
        // The adapter is given the model's own list, so changes the model makes appear after
        // notifyDataSetChanged.
        adapter = new GatewayListAdapter(context, model.getDataList());
        // The header takes list position 0, which shifts every gateway row by one position.
        View headView = LayoutInflater.from(context).inflate(R.layout.gateway_list_activity_head_layout, null);
        gatewayLv.addHeaderView(headView);
        gatewayLv.setAdapter(adapter);
        // Once the list has loaded, the status walk starts from the model's current index. A load
        // failure leaves the list as it was.
        model.getGatewayListData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                adapter.notifyDataSetChanged();
                refreshGatewayStatus();
            }

            @Override
            public void callBackFail(int status) {

            }
        });
    }

    @Override
    public void listViewItemOnClickListener(GatewayListActivity gatewayListActivity, ListView gatewayLv) {
        gatewayLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 is the header and is ignored. Position n maps to list entry n-1; for
                // example, tapping the first gateway row gives position 1 and index 0.
                if (position > 0) {
                    bundle.clear();
                    bundle.putInt("id", model.getDataList().get(position - 1).getId());
                    bundle.putString("hardwareId", model.getDataList().get(position - 1).getHardwareId());
                    bundle.putString("name", model.getDataList().get(position - 1).getName());
                    Intent intent = new Intent(gatewayListActivity, AmendGatewayActivity.class);
                    intent.putExtras(bundle);
                    gatewayListActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * An empty list does nothing. Otherwise, a refresh failure marks the current gateway offline
     * and recurses to the next one, so the walk goes through the list without polling those that
     * fail here.
     */
    private void refreshGatewayStatus() {
        if (model.getDataList().size() > 0) {
            model.refreshGatewayStatus(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    model.getDataList().get(model.getCurGatewayIndex())
                            .setOnlineStatus(ValuesUtils.getString(R.string.gateway_list_tv_status_checking));
                    adapter.notifyDataSetChanged();
                    model.setQueryTime(0);
                    // Posted with no delay, so the first status query comes right after the
                    // refresh request succeeds. Later retries wait a second.
                    handler.post(runnable);
                }

                @Override
                public void callBackFail(int status) {
                    model.getDataList().get(model.getCurGatewayIndex())
                            .setOnlineStatus(ValuesUtils.getString(R.string.gateway_list_tv_status_offline));
                    adapter.notifyDataSetChanged();
                    // Same end-of-list rule as in the poll: move on to the next index or, on the
                    // last one, clear the handler.
                    if (model.getCurGatewayIndex() < model.getDataList().size() - 1) {
                        model.setCurGatewayIndex(model.getCurGatewayIndex() + 1);
                        refreshGatewayStatus();
                    } else {
                        handler.removeCallbacksAndMessages(null);
                    }

                }
            });
        }
    }

    @Override
    public void refreshLayoutListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // A pull reloads the list from the model. Success closes the refresh indicator as
                // a success and, a second later, redraws the list and restarts the status walk.
                model.getGatewayListData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        refreshLayout.finishRefresh(1000);
                        refreshLayout.finishRefresh(true);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                                refreshGatewayStatus();
                            }
                        }, 1000);
                    }

                    @Override
                    public void callBackFail(int status) {
                        // A failed reload closes the indicator as failed and leaves the list and
                        // statuses untouched.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishRefresh(false);
                    }
                });

            }
        });
    }

    @Override
    public void removeHandler() {
        // Cancels any queued status check and any pending post-refresh reload.
        handler.removeCallbacksAndMessages(null);
    }
}
