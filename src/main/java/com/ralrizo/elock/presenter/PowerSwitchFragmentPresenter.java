/*
 * Loads power switch usage data for the chosen tab and shows it both as a pie chart and as a list,
 * each fed from the model. initPowerSwitchAdapter should run before either loading method, because
 * their success callbacks refresh the adapter it creates and then redraw the pie from the model's
 * data.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.widget.ListView;

import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.adapter.PowerSwitchListViewAdapter;
import com.ralrizo.elock.contract.PowerSwitchFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.PowerSwitchFragmentModel;
import com.ralrizo.elock.view.customview.CustomPieView;

public class PowerSwitchFragmentPresenter implements PowerSwitchFragmentContract.Presenter{

    private PowerSwitchFragmentContract.View view;
    private PowerSwitchFragmentContract.Model model;
    private PowerSwitchListViewAdapter adapter;

    public PowerSwitchFragmentPresenter(PowerSwitchFragmentContract.View view) {
        this.view = view;
        this.model = new PowerSwitchFragmentModel();
    }

    @Override
    public void getSwitchHardwareId(String id) {
        // Passes the given id on to the model as its switch id.
        model.setSwitchId(id);
    }

    @Override
    public void initPowerSwitchAdapter(Context context, ListView listView) {

        // The adapter is built on the model's list, and later refreshes rely on each load filling
        // that list.
        adapter = new PowerSwitchListViewAdapter(context, model.getReDataList());
        listView.setAdapter(adapter);
    }

    @Override
    public void getCurrentTabAndData(int currentTab, final CustomPieView pieView) {
        // 记录当前类型
        model.setCurrentTab(currentTab);
        // 获取数据更新界面
        model.getPowerSwitchData(model.getCurrentTab(), new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {
                // 绘图
                drawPie(pieView);
                // 刷新列表
                adapter.notifyDataSetChanged();
            }

            @Override
            public void callBackFail(int result) {

            }
        });
    }

    @Override
    public void getTodaySwitchData(final CustomPieView pieView) {
        // An application-wide flag guards this load; it is set as soon as the request is sent, not
        // on success, so a failed load is not repeated by this method while the flag stays true.
        if(!MyApplication.getInstance().isLoadToday()) {
            // 获取数据更新界面
            model.getPowerSwitchData(model.getCurrentTab(), new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    // 绘图
                    drawPie(pieView);
                    // 刷新列表
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void callBackFail(int result) {

                }
            });
            MyApplication.getInstance().setLoadToday(true);
        }
    }

    @Override
    public void drawPie(CustomPieView pieView) {
        // requestLayout and invalidate make the view measure and draw again with the new angles.
        pieView.setAngleList(model.getDataList());
        pieView.requestLayout();
        pieView.invalidate();
    }
}
