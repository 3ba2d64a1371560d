/*
 * Presents the add-lock screen by wiring the title bar, an inflated header with a hotel picker,
 * the lock list, pull-to-refresh and a periodic reload to a model that loads hotels and devices
 * through callbacks. headViewListener must run before lockListListener, which adds the inflated
 * header to the list, and lockListListener must create the adapter before any refresh or timer
 * callback calls notifyDataSetChanged on it. Picking a hotel asks the model to switch to it and
 * updates the header text on success. Tapping a device row packs that device's fields into a
 * Bundle and opens the edit screen, while timingRefresh and clearTimer start and stop a
 * self-rescheduling reload on one Handler.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.adapter.AddLockListViewAdapter;
import com.ralrizo.elock.contract.AddLockActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.AddLockActivityModel;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AddLockActivity;
import com.ralrizo.elock.view.activity.AmendInfoActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AddLockActivityPresenter implements AddLockActivityContract.Presenter {
    private AddLockActivityContract.View view;
    AddLockActivityContract.Model model;
    private OptionsPickerView<String> optionsPickerView;
    private LinearLayout hotelSelectorLl;
    private View headerView;
    TextView hotelNameTv;
    private AddLockListViewAdapter adapter;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter.
     */
    private Handler handler = new Handler();
    // Set by timingRefresh and cleared by clearTimer, so a load in flight at clearTimer stops there
    private boolean isTiming = false;
    // Reloads the lock list and reschedules itself every 5 seconds after each successful load
    // while the timer runs
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            model.getLockListData(new IHttpCallBackListener() {
                @Override
                public void callBackSuccess() {
                    adapter.notifyDataSetChanged();
                    if (isTiming) {
                        handler.postDelayed(runnable, 5000);
                    }
                }

                // A failed load posts nothing, so the reload cycle stops here until timingRefresh
                // is called again.
                @Override
                public void callBackFail(int errCode) {

                }
            });
        }
    };

    public AddLockActivityPresenter(AddLockActivityContract.View view) {
        this.view = view;
        // Every list the presenter reads (hotels, hotel names, devices) comes from this model.
        this.model = new AddLockActivityModel();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar, final AddLockActivity addLockActivity) {
        // Only the left button has an effect, which closes the activity; the right button does
        // nothing.
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                addLockActivity.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void headViewListener(final AddLockActivity addLockActivity) {
        // Inflated with no parent and kept in a field so lockListListener can later add it as the
        // list header.
        headerView = LayoutInflater.from(addLockActivity).inflate(R.layout.add_lock_head_layout, null);
        hotelSelectorLl = headerView.findViewById(R.id.hotel_selector_ll);
        hotelNameTv = headerView.findViewById(R.id.hotel_name_tv);
        // Shows the project name stored in shared preferences until a different hotel is switched
        // to.
        hotelNameTv.setText(SPUtils.getInstance().getString("curProjectName"));
        // Both callbacks are empty; the picker reads the model's hotel name list only when
        // clicked, so it can open only once this load has filled that list.
        model.getHotelListData(new IHttpCallBackListener() {
            @Override
            public void callBackSuccess() {

            }

            @Override
            public void callBackFail(int errCode) {

            }
        });
        hotelSelectorLl.setOnClickListener((view) -> {
            // With no hotel names loaded, a tap does nothing.
            if (model.getHotelNameList().size() != 0) {
                // A new picker is built on every tap, so it always reflects the current hotel name
                // list.
                optionsPickerView = new OptionsPickerBuilder(addLockActivity, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        model.switchHotel(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                // The header text changes only after the switch succeeds; options1
                                // is the index into the hotel name list, so picking the third
                                // entry passes 2 and shows getHotelNameList().get(2).
                                hotelNameTv.setText(model.getHotelNameList().get(options1));
                            }

                            @Override
                            public void callBackFail(int errCode) {

                            }
                        }, options1);
                    }
                }).setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel)).setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm))//确定按钮文字
                        .setContentTextSize(18)
                        .setTitleSize(17)//标题文字大小
                        .setTitleText(ValuesUtils.getString(R.string.add_gateway_tpv_title))//标题文字
                        .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a)).setTitleColor(Color.BLACK).setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF)).setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF)).setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9)).setBgColor(Color.WHITE).setLineSpacingMultiplier(2).build();
                optionsPickerView.setNPicker(model.getHotelNameList(), null, null);
                // Preselects the row whose name matches the text currently shown in the header.
                optionsPickerView.setSelectOptions(model.getHotelItemPosition(hotelNameTv.getText().toString()));
                optionsPickerView.show();
            }

        });
    }

    @Override
    public void lockListListener(Context context, ListView lockListView) {
        // The adapter is built on the model's device list; later loads only call
        // notifyDataSetChanged on it.
        adapter = new AddLockListViewAdapter(context, model.getDeviceDataList());
        // Needs the headerView that headViewListener inflates, so that method has to run first.
        lockListView.addHeaderView(headerView);
        lockListView.setAdapter(adapter);
    }

    @Override
    public void refreshListener(SmartRefreshLayout refreshLayout) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                model.getLockListData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        adapter.notifyDataSetChanged();
                        // On success the refresh finishes after a 1000 ms delay and is then marked
                        // successful; on failure it uses a 2000 ms delay and is marked failed.
                        refreshLayout.finishRefresh(1000);
                        refreshLayout.finishRefresh(true);

                    }

                    @Override
                    public void callBackFail(int errCode) {
                        refreshLayout.finishRefresh(2000);
                        refreshLayout.finishRefresh(false);
                    }
                });

            }
        });
    }

    @Override
    public void listViewItemOnClickListener(final AddLockActivity addLockActivity, ListView lockListView) {
        // Position 0 is the header view, so device entries start at position 1
        lockListView.setOnItemClickListener((parent, view, position, id) -> {
            // Taps on the header row or on an empty list are ignored.
            if (model.getDeviceDataList().size() != 0 && position > 0) {

                String name = hotelNameTv.getText().toString();
                String address = "";
                // Sub-accounts, or an empty hotel list, leave the address as an empty string;
                // otherwise the hotel is looked up by the index of the name shown in the header.
                if (!MyApplication.getInstance().isSubAccount() && model.getHotelList().size() != 0) {
                    address = model.getHotelList().get(model.getHotelItemPosition(name)).getAddress();
                }
                // The header shifts every row down by one, so tapping position 3 reads the device
                // at index 2.
                String deviceId = model.getDeviceDataList().get(position - 1).getHardwareId();
                String gatewayHardwareId = model.getDeviceDataList().get(position - 1).getGatewayHardwareId();
                String building = model.getDeviceDataList().get(position - 1).getBuilding();
                String floor = model.getDeviceDataList().get(position - 1).getFloor();
                String roomInfo = model.getDeviceDataList().get(position - 1).getRoom();
                boolean isBound =model.getDeviceDataList().get(position - 1).isBound();
                int deviceType = model.getDeviceDataList().get(position - 1).getDeviceType();
                int frequency = model.getDeviceDataList().get(position - 1).getFrequency();

                Intent intent = new Intent(addLockActivity, AmendInfoActivity.class);
                Bundle bundle = new Bundle();
                // These keys are the extras that AmendInfoActivity receives through the intent.
                bundle.putString("name", name);
                bundle.putString("address", address);
                bundle.putString("id", deviceId);
                bundle.putString("gatewayHardwareId",gatewayHardwareId);
                bundle.putString("building", building);
                bundle.putString("floor", floor);
                bundle.putString("roomInfo", roomInfo);
                bundle.putBoolean("bound",isBound);
                bundle.putInt("deviceType", deviceType);
                bundle.putInt("frequency", frequency);
                intent.putExtras(bundle);
                addLockActivity.startActivity(intent);
            }

        });
    }


    @Override
    public void timingRefresh() {
        isTiming = true;
        // The first load runs on the next pass of the looper rather than after 5 seconds; two
        // calls without clearTimer between them post two runs and keep two reload chains going.
        handler.post(runnable);
    }

    @Override
    public void clearTimer() {
        // This removes every pending post of the runnable; a load already in flight does not
        // repost it.
        isTiming = false;
        handler.removeCallbacks(runnable);
    }
}
