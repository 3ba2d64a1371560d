/*
 * Backs the add-lock screen. It loads hotels into two lists aligned by index, switches the current
 * project, and builds one device list from two requests. switchHotel stores curProjectId in shared
 * preferences, and getLockListData reads it back to choose which project's devices to load.
 * getLockListData first loads locks, then always loads power switches into the same list. The
 * caller's callback fires only after the second request, so the list holds both kinds before
 * success is reported.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.bean.AddDeviceBean;
import com.ralrizo.elock.bean.HotelListBean;
import com.ralrizo.elock.bean.SwitchHotelBean;
import com.ralrizo.elock.contract.AddLockActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddLockActivityModel implements AddLockActivityContract.Model {

    /**
     * Filled from the same rows in the same order, so a name's position selects the matching hotel
     * row.
     */
    private List<HotelListBean.RowsBean> hotelList = new ArrayList<>();
    private List<String> hotelNameList = new ArrayList<>();

    /**
     * Holds lock rows followed by power-switch rows. setDeviceDataList only appends, so
     * getLockListData clears this list before each reload.
     */
    private List<AddDeviceBean.RowsBean> deviceDataList = new ArrayList<>();

    @Override
    public void getHotelListData(final IHttpCallBackListener callBackListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("offset", 0);
        // Only the first 200 hotels from offset 0 are requested.
        map.put("limit", 200);
        RetrofitUtils.getApiService().getAllHotelData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<HotelListBean>() {
            @Override
            public void onRequestSuccess(HotelListBean bean) {
                if (bean.isSuccess()) {
                    hotelList.clear();
                    setHotelList(bean.getRows());
                    setHotelNameList(bean.getRows());
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void switchHotel(final IHttpCallBackListener callBackListener, final int position) {
        HashMap<String, Object> map = new HashMap<>();
        // position indexes hotelList, so getHotelListData must have filled it first.
        map.put("projectId", getHotelList().get(position).getId());
        RetrofitUtils.getApiService().switchHotel(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<SwitchHotelBean>() {
            @Override
            public void onRequestSuccess(SwitchHotelBean bean) {
                if (bean.isSuccess()) {
                    // getLockListData reads this project id back to choose which devices to load.
                    SPUtils.getInstance().put("curProjectId", bean.getData().getId());
                    SPUtils.getInstance().put("curProjectName", bean.getData().getName());
                    MyApplication.getInstance().setCurHotelIndex(position);
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public List<String> getHotelNameList() {
        return hotelNameList;
    }

    @Override
    public void setHotelNameList(List<HotelListBean.RowsBean> hotelList) {
        hotelNameList.clear();
        for (int i = 0; i < hotelList.size(); i++) {
            hotelNameList.add(hotelList.get(i).getName());
        }
    }

    @Override
    public int getHotelItemPosition(String s) {
        // Returns the last index whose name equals s, or 0 when none does; the size check gives
        // the same result an empty loop would.
        int position = 0;
        if (hotelNameList.size() != 0) {
            for (int i = 0; i < hotelNameList.size(); i++) {
                if (s.equals(hotelNameList.get(i))) {
                    position = i;
                }
            }
        }
        return position;
    }

    @Override
    public List<HotelListBean.RowsBean> getHotelList() {
        return hotelList;
    }

    @Override
    public void setHotelList(List<HotelListBean.RowsBean> hotelList) {
        this.hotelList.clear();
        this.hotelList.addAll(hotelList);
    }

    @Override
    public List<AddDeviceBean.RowsBean> getDeviceDataList() {
        return deviceDataList;
    }

    @Override
    public void setDeviceDataList(List<AddDeviceBean.RowsBean> dataList) {
        // Appends without clearing, which lets the lock rows and power-switch rows from two
        // responses end up in one list.
        deviceDataList.addAll(dataList);
    }

    @Override
    public void getLockListData(final IHttpCallBackListener callBackListener) {
        final HashMap<String, Object> map = new HashMap<>();
        // The project id comes from the preference that switchHotel writes.
        map.put("projectId", SPUtils.getInstance().getLong("curProjectId"));

        RetrofitUtils.getApiService().getAddLockData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<AddDeviceBean>() {
            @Override
            public void onRequestSuccess(AddDeviceBean bean) {

                // The list is cleared before the success check, so a failed lock request still
                // empties the previous rows.
                deviceDataList.clear();

                if (bean.isSuccess()) {
                    if (bean.getRows() != null) {
                        setDeviceDataList(bean.getRows());
                    }
                }

                // 门锁列表之后再追加取电开关列表
                RetrofitUtils.getApiService().getAddPowerSwitchData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<AddDeviceBean>() {
                    @Override
                    public void onRequestSuccess(AddDeviceBean bean) {
                        if (bean.isSuccess()) {
                            if (bean.getRows() != null) {
                                for (int i = 0; i < bean.getRows().size(); i++) {
                                    // Tags every power-switch row with deviceType 1 so it can be
                                    // told apart from the lock rows, which are added without
                                    // changes.
                                    bean.getRows().get(i).setDeviceType(1);
                                }
                                setDeviceDataList(bean.getRows());
                            }
                            // The outcome depends only on the power-switch request. For example,
                            // if the lock request fails and the switch request succeeds, the list
                            // holds only switches and callBackSuccess still fires.
                            callBackListener.callBackSuccess();
                        } else {
                            callBackListener.callBackFail(0);
                        }
                    }
                });
            }
        });
    }

}
