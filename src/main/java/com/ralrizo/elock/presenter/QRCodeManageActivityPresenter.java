/*
 * Runs the QR code key list screen: it titles the screen from the activity extras, fills a list
 * with the lock's keys, reloads them on pull-to-refresh or on demand, and opens the edit screen
 * for a tapped key. Every load goes through model.getData, whose success callback refreshes the
 * adapter built in listViewListener, so that method should run before refreshLayoutListener or
 * backRefreshData complete a load. The model's lock id is set in titleBarListener from the extras,
 * so that call comes first.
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
import com.ralrizo.elock.contract.QRCodeManageActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.QRCodeManageActivityModel;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AmendActivity;
import com.ralrizo.elock.view.activity.QRCodeManageActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class QRCodeManageActivityPresenter implements QRCodeManageActivityContract.Presenter {

    private QRCodeManageActivityContract.View view;
    private QRCodeManageActivityContract.Model model;
    private ManageListViewAdapter adapter;
    private Bundle bundle;
    /**
     * Reused for every item tap; it is cleared first so no field from an earlier tap remains.
     */
    private Bundle itemBundle;

    public QRCodeManageActivityPresenter(QRCodeManageActivityContract.View view) {
        this.view = view;
        this.model = new QRCodeManageActivityModel();

        this.itemBundle = new Bundle();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar, final QRCodeManageActivity activity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                activity.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        this.bundle = activity.getIntent().getExtras();
        // Without extras the title keeps its default text and the model gets no lock id.
        if (bundle != null) {
            titleBar.setTitleText(bundle.getString("room") + " - " + ValuesUtils.getString(R.string.code_manage_title));

            model.setLockId(bundle.getString("lockId"));
        }
    }

    @Override
    public void listViewListener(final Context context, ListView listView) {

        // The adapter shares the model's data collection, which the click handler below reads by
        // index.
        this.adapter = new ManageListViewAdapter(context, model.getDataMap());
        View headView = LayoutInflater.from(context).inflate(R.layout.manage_activity_head_layout, null);
        TextView tv = (TextView) headView.findViewById(R.id.type_label_tv);
        tv.setText(ValuesUtils.getString(R.string.code_manage_label_key));

        // The header takes list position 0, which is why the click handler skips that position and
        // subtracts one from the rest.
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);

        // 初始化请求
        model.getData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void callBackFail(int result) {
                // 获取数据失败提示
                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.password_manage_toast_load_fail));
            }
        });
    }

    @Override
    public void refreshLayoutListener(SmartRefreshLayout refreshLayout) {

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Pull-to-refresh repeats the same load; on success the adapter is redrawn and the
                // refresh indicator is closed with a success state, on failure with a failure
                // state.
                model.getData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        adapter.notifyDataSetChanged();
                        // 延时结束刷新
                        refreshLayout.finishRefresh(1000);
                        // 成功
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void callBackFail(int result) {
                        // 延时结束刷新
                        refreshLayout.finishRefresh(2000);
                        // 失败
                        refreshLayout.finishRefresh(false);
                    }
                });
            }
        });
    }

    @Override
    public void listViewItemOnClickListener(final Context context, ListView listView) {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header. Example: a tap at position 3 reads model item 2, the
                // third key.
                if (position > 0) {
                    // 跳转到修改界面
                    itemBundle.clear();
                    // "qrcode" marks the key type for the edit screen; keyId and lockId travel as
                    // ints and the valid-time bounds as longs.
                    itemBundle.putString("type", "qrcode");
                    itemBundle.putInt("keyId", model.getDataMap().get(position - 1).getId());
                    itemBundle.putInt("lockId", model.getDataMap().get(position - 1).getLockId());
                    itemBundle.putString("room", model.getDataMap().get(position - 1).getRoom());
                    itemBundle.putLong("validStart", model.getDataMap().get(position - 1).getValidStart());
                    itemBundle.putLong("validUntil", model.getDataMap().get(position - 1).getValidUntil());
                    itemBundle.putString("holder", model.getDataMap().get(position - 1).getHolder());
                    // holderId and phoneNumber are turned into strings with String.valueOf, so the
                    // edit screen must read them with getString.
                    itemBundle.putString("holderId", String.valueOf(model.getDataMap().get(position - 1).getHolderId()));
                    itemBundle.putBoolean("canOpenAntilock", model.getDataMap().get(position - 1).isCanOpenAntilock());
                    itemBundle.putString("phoneCountry", model.getDataMap().get(position - 1).getPhoneCountry());
                    itemBundle.putString("phoneNumber", String.valueOf(model.getDataMap().get(position - 1).getPhoneNumber()));

                    // AmendActivity receives the key's fields only through these extras.
                    Intent intent = new Intent(context, AmendActivity.class);
                    intent.putExtras(itemBundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void backRefreshData(final Context context) {
        // Repeats the initial load and its failure toast, refreshing the same adapter.
        model.getData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void callBackFail(int result) {
                // 获取数据失败提示
                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.password_manage_toast_load_fail));
            }
        });
    }
}
