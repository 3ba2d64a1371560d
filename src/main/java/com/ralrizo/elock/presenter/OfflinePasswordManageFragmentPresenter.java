/*
 * Loads the offline password list into a ListView with a header row and reloads it on
 * pull-to-refresh and on return from the edit screen. Tapping an item opens AmendActivity with
 * that item's details. listViewListener builds a single adapter over model.getDataMap(), and every
 * reload reuses it. listViewListener must therefore run before any refresh callback or
 * backRefreshData, since those call notifyDataSetChanged on that adapter. Each load goes through
 * model.getData, which either redraws the list or shows a load-failure toast.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.ManageListViewAdapter;
import com.ralrizo.elock.contract.OfflinePasswordManageFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.OfflinePasswordManageFragmentModel;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AmendActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OfflinePasswordManageFragmentPresenter implements OfflinePasswordManageFragmentContract.Presenter {

    private OfflinePasswordManageFragmentContract.View view;
    private OfflinePasswordManageFragmentContract.Model model;

    /**
     * Reused across item clicks and cleared before each fill, so no key from an earlier item is
     * left behind.
     */
    private Bundle itemBundle; // 列表数据Item保存的Bundle
    /**
     * Null until listViewListener runs.
     */
    private ManageListViewAdapter adapter;

    public OfflinePasswordManageFragmentPresenter(OfflinePasswordManageFragmentContract.View view) {
        this.view = view;
        model = new OfflinePasswordManageFragmentModel();
        itemBundle = new Bundle();
    }

    /**
     * 获取并显示数据
     *
     * @param context               上下文
     * @param offlinePasswordListView 显示数据的listView
     */
    @Override
    public void listViewListener(final Context context, ListView offlinePasswordListView) {
        // 数据显示到listView上
        adapter = new ManageListViewAdapter(context, model.getDataMap());
        // The header is inflated with no parent and added to the list. Position 0 is therefore the
        // header, and data item k sits at position k + 1.
        View offlinePasswordHeadLayout = LayoutInflater.from(context).inflate(
                R.layout.manage_activity_head_layout, null);
        TextView typeTv = (TextView) offlinePasswordHeadLayout.findViewById(R.id.type_label_tv);
        typeTv.setText(ValuesUtils.getString(R.string.password_manage_label_password));
        // The header is added before setAdapter, an order that older Android versions require for
        // ListView headers.
        offlinePasswordListView.addHeaderView(offlinePasswordHeadLayout);
        offlinePasswordListView.setAdapter(adapter);

        // 异步获取数据
        model.getData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                // 更新界面
                adapter.notifyDataSetChanged();
            }

            @Override
            public void callBackFail(int type) {
                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.password_manage_toast_load_fail));
            }
        });
    }

    /**
     * 设置刷新控件
     *
     * @param offlinePasswordSmartRefreshLayout 智能刷新控件
     */
    @Override
    public void refreshLayoutListener(SmartRefreshLayout offlinePasswordSmartRefreshLayout) {

        // 刷新
        offlinePasswordSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {

                // 异步获取服务器数据
                model.getData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        // 数据更新成功
                        adapter.notifyDataSetChanged();
                        // Success calls finishRefresh with a 1000 ms delay and then again with the
                        // success flag. The failure branch does the same with 2000 ms and false.
                        refreshLayout.finishRefresh(1000);
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void callBackFail(int type) {
                        // 数据更新失败
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishRefresh(false);
                    }
                });
            }
        });
    }

    /**
     * listView展示界面的Item点击事件
     *
     * @param context               上下文
     * @param offlinePasswordListView 显示数据的listView
     */
    @Override
    public void listViewItemOnClickListener(final Context context, final ListView offlinePasswordListView) {
        // Position 0 is the header, so only i > 0 opens the editor, reading data index i - 1. For
        // example, tapping position 3 sends item 2.
        offlinePasswordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 位置0为列表头部
                if (i > 0) {
                    // 清空保存itemBundle中的信息
                    itemBundle.clear();

                    // 设置标识符
                    itemBundle.putString("type", "offlinePassword");

                    // 钥匙的ID
                    itemBundle.putInt("keyId", model.getDataMap().get(i - 1).getId());

                    // 锁的ID
                    itemBundle.putInt("lockId", model.getDataMap().get(i - 1).getLockId());
                    itemBundle.putString("lockHardwareId", model.getDataMap().get(i - 1).getLockHardwareId());

                    // 钥匙的room
                    itemBundle.putString("room", model.getDataMap().get(i - 1).getRoom());

                    // 密码的有效起始时间
                    itemBundle.putLong("validStart", model.getDataMap().get(i - 1).getValidStart());

                    // 密码的有效截止时间
                    itemBundle.putLong("validUntil", model.getDataMap().get(i - 1).getValidUntil());

                    // 电话号码的国家码
                    itemBundle.putString("phoneCountry", model.getDataMap().get(i - 1).getPhoneCountry());

                    // 电话号码
                    itemBundle.putString("phoneNumber", String.valueOf(model.getDataMap().get(i - 1).getPhoneNumber()));

                    // 开启新的intent
                    Intent intent = new Intent(context, AmendActivity.class);
                    // putExtras copies the bundle's current mappings into the intent, so clearing
                    // itemBundle on the next click leaves this intent unchanged.
                    intent.putExtras(itemBundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 发送密码更改请求后，返回到当前界面，刷新数据
     * @param context 上下文
     */
    @Override
    public void backRefreshData(Context context) {
        // 异步获取数据
        model.getData(new IHttpCallBackListener() {
            // Same load as listViewListener, reusing its adapter. A failure shows the load-failure
            // toast and leaves the list as it was.
            @Override
            public void callBackSuccess() {
                // 更新界面
                adapter.notifyDataSetChanged();
            }

            @Override
            public void callBackFail(int type) {
                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.password_manage_toast_load_fail));
            }
        });
    }
}
