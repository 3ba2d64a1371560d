/*
 * Drives the door-record screen. titleBarListener reads the room name and lock id from the intent
 * extras, sets the title and tells the model which lock to query. listViewListener builds an
 * adapter over the model's data map, adds a header row and starts the first load.
 * refreshLayoutListener reloads the same data on pull-to-refresh. Both loads update the list by
 * notifying the shared adapter field, so listViewListener must run before any refresh finishes.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.DoorRecordListViewAdapter;
import com.ralrizo.elock.contract.DoorRecordActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.DoorRecordActivityModel;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.DoorRecordActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class DoorRecordActivityPresenter implements DoorRecordActivityContract.Presenter {

    private DoorRecordActivityContract.View view;
    private DoorRecordActivityContract.Model model;
    private Bundle bundle;
    /**
     * Set in listViewListener and reused by the refresh callback; it wraps the model's map, so
     * rows change only after notifyDataSetChanged is called.
     */
    private DoorRecordListViewAdapter adapter;

    public DoorRecordActivityPresenter(DoorRecordActivityContract.View view) {
        this.view = view;
        this.model = new DoorRecordActivityModel();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar, DoorRecordActivity doorRecordActivity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                doorRecordActivity.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        bundle = doorRecordActivity.getIntent().getExtras();
        if (null != bundle) {
            // For a room value "101" the title becomes "101 - " followed by the localized
            // door-record title.
            titleBar.setTitleText(bundle.getString("room") + " - " + ValuesUtils.getString(R.string.door_record_title));
            // Without extras the lock id is never set, and the model queries with whatever default
            // it holds.
            model.setLockId(bundle.getString("lockId"));
        }
    }

    @Override
    public void listViewListener(final Context context, ListView listView) {
        adapter = new DoorRecordListViewAdapter(context, model.getDataMap());
        LayoutInflater inflater = LayoutInflater.from(context);
        View listHead = inflater.inflate(R.layout.door_record_head_layout, null);
        // The header row is added before setAdapter, the order that older ListView versions
        // require.
        listView.addHeaderView(listHead);
        listView.setAdapter(adapter);

        model.getData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void callBackFail(int state) {
                // A failed load only shows a warning toast; no retry is made until the user pulls
                // to refresh.
                CustomToastUtils.showIconAndText(context, R.drawable.toast_warning, ValuesUtils.getString(R.string.password_manage_toast_load_fail));
            }
        });
    }

    @Override
    public void refreshLayoutListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                model.getData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        adapter.notifyDataSetChanged();
                        // The int form of finishRefresh ends the refresh after that many
                        // milliseconds; the boolean form reports the outcome, here success.
                        refreshLayout.finishRefresh(1000);
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void callBackFail(int state) {
                        // On failure the refresh ends after a longer 2000 ms delay and is reported
                        // as unsuccessful.
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishRefresh(false);
                    }
                });
            }
        });
    }
}
