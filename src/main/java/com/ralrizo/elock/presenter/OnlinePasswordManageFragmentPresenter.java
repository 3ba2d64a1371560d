/*
 * Drives the online-password list screen. It adds a header row and an adapter over the model's
 * data list, loads the data through the model, and notifies the adapter when a load succeeds.
 * Pull-to-refresh and backRefreshData reload the same list. Tapping a data row copies that entry's
 * fields into a Bundle and opens AmendActivity. refreshLayoutListener and backRefreshData use the
 * adapter created in listViewListener, so listViewListener has to run first.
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
import com.ralrizo.elock.contract.OnlinePasswordManageFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.OnlinePasswordManageFragmentModel;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AmendActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class OnlinePasswordManageFragmentPresenter implements OnlinePasswordManageFragmentContract.Presenter {

    private OnlinePasswordManageFragmentContract.Model model;
    private OnlinePasswordManageFragmentContract.View view;
    private ManageListViewAdapter adapter;
    /**
     * A single Bundle is reused for every tap and cleared before each fill, so no keys from an
     * earlier row remain.
     */
    private Bundle itemBundle;

    public OnlinePasswordManageFragmentPresenter(OnlinePasswordManageFragmentContract.View view) {
        this.view = view;
        model = new OnlinePasswordManageFragmentModel();
        itemBundle = new Bundle();
    }

    @Override
    public void listViewListener(Context context, ListView listView) {
        // The adapter takes the list returned by model.getDataMap(). The callbacks only call
        // notifyDataSetChanged, so new data appears only if the model updates that same list.
        adapter = new ManageListViewAdapter(context, model.getDataMap());

        View headView = LayoutInflater.from(context).inflate(R.layout.manage_activity_head_layout, null);
        TextView tv = headView.findViewById(R.id.type_label_tv);
        tv.setText(ValuesUtils.getString(R.string.password_manage_label_password));

        // The header is added before setAdapter, which older ListView versions require. It
        // occupies position 0 in the list.
        listView.addHeaderView(headView);

        listView.setAdapter(adapter);

        // The first load starts as soon as the list is set up. A failure shows a warning toast and
        // leaves the list as it was.
        model.getData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void callBackFail(int code) {
                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.password_manage_toast_load_fail));
            }
        });
    }

    @Override
    public void refreshLayoutListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads through the same model call. Success and failure each
                // end the refresh animation, with the refresh marked successful or failed.
                model.getData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh(1000);
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void callBackFail(int code) {
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishRefresh(false);
                    }
                });
            }
        });
    }

    @Override
    public void listViewItemOnClickListener(Context context, ListView listView) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header, so taps on it are ignored, and the data index is i −
                // 1. For example, tapping the first entry gives i = 1, which reads index 0.
                if (i > 0) {
                    itemBundle.clear();
                    // The type key is fixed to "onlinePassword", and the entry's id is passed as
                    // keyId, along with its lock, time range, holder and phone fields.
                    itemBundle.putString("type", "onlinePassword");
                    itemBundle.putInt("keyId", model.getDataMap().get(i - 1).getId());
                    itemBundle.putInt("lockId", model.getDataMap().get(i - 1).getLockId());
                    itemBundle.putString("lockHardwareId", model.getDataMap().get(i - 1).getLockHardwareId());
                    itemBundle.putString("room", model.getDataMap().get(i - 1).getRoom());
                    itemBundle.putLong("validStart", model.getDataMap().get(i - 1).getValidStart());
                    itemBundle.putLong("validUntil", model.getDataMap().get(i - 1).getValidUntil());
                    itemBundle.putString("holder", model.getDataMap().get(i - 1).getHolder());
                    itemBundle.putBoolean("canOpenAntilock", model.getDataMap().get(i - 1).isCanOpenAntilock());
                    itemBundle.putString("phoneCountry", model.getDataMap().get(i - 1).getPhoneCountry());
                    // The phone number is stored in the Bundle as text, using String.valueOf.
                    itemBundle.putString("phoneNumber", String.valueOf(model.getDataMap().get(i - 1).getPhoneNumber()));

                    Intent intent = new Intent(context, AmendActivity.class);
                    intent.putExtras(itemBundle);
                    // Launches the edit screen from the caller's context, with the copied entry
                    // fields as extras.
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void backRefreshData(Context context) {
        // Reloads the list, for example when the screen is shown again, and uses the same success
        // and failure handling as the first load.
        model.getData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void callBackFail(int code) {
                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.password_manage_toast_load_fail));
            }
        });
    }
}
