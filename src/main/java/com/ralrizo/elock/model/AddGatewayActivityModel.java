/*
 * Backs the add-gateway screen with server calls and the state they share. getHotelListData fills
 * two lists that stay aligned by index, hotel rows and hotel names, and the name lookup and
 * switchHotel both index into them, so the list load must succeed first. switchHotel saves the
 * chosen project in shared preferences and in the application object. Registration sends the
 * stored serial number and gateway name, and turns a server rejection into one of three failure
 * codes.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.bean.HotelListBean;
import com.ralrizo.elock.bean.RegisterGatewayBean;
import com.ralrizo.elock.bean.SwitchHotelBean;
import com.ralrizo.elock.contract.AddGatewayActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddGatewayActivityModel implements AddGatewayActivityContract.Model {

    /**
     * This is the hardware id sent on registration. Set it through setSerialNumber before
     * getBindingGatewayData, because that method's own serialNumber argument is used only for the
     * hotel lookup.
     */
    private String serialNumber;
    /**
     * Starts empty, so a registration made without setGatewayName sends an empty name rather than
     * null.
     */
    private String gatewayName = "";
    private boolean isBindingGateway = false;

    /**
     * Both lists are filled from the same rows in the same order, so position i in hotelNameList
     * names the hotel at position i in hotelList.
     */
    private List<HotelListBean.RowsBean> hotelList = new ArrayList<>();
    private List<String> hotelNameList = new ArrayList<>();

    @Override
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public void getHotelListData(final IHttpCallBackListener callBackListener) {

        // Asks for the first 200 hotels from offset 0; hotels past that count never reach either
        // list.
        HashMap<String, Object> map = new HashMap<>();
        map.put("offset", 0);
        map.put("limit", 200);
        RetrofitUtils.getApiService().getAllHotelData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<HotelListBean>() {
            @Override
            public void onRequestSuccess(HotelListBean bean) {
                // When the response is not successful, the code reports 0 and leaves the
                // previously loaded lists unchanged.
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
    public List<String> getHotelNameList() {
        return hotelNameList;
    }

    @Override
    public void setHotelNameList(List<HotelListBean.RowsBean> hotelList) {
        // Clearing first makes a repeated load replace the names instead of appending to them.
        hotelNameList.clear();
        for (int i = 0; i < hotelList.size(); i++) {
            hotelNameList.add(hotelList.get(i).getName());
        }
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
    public String getGatewayName() {
        return gatewayName;
    }

    @Override
    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    @Override
    public int getHotelItemPosition(String s) {
        // Returns the index of the last name equal to s, or 0 when nothing matches, which is also
        // the first hotel's index. For example, names [A, B, A] with s = A give 2. s must not be
        // null because equals is called on it.
        int position = 0;
        for (int i = 0; i < hotelNameList.size(); i++) {
            if (s.equals(hotelNameList.get(i))) {
                position = i;
            }
        }
        return position;
    }

    @Override
    public void switchHotel(final IHttpCallBackListener callBackListener, final int position) {
        HashMap<String, Object> map = new HashMap<>();
        // position indexes the list that getHotelListData loaded, so it must lie within that
        // list's size.
        map.put("projectId", getHotelList().get(position).getId());
        RetrofitUtils.getApiService().switchHotel(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<SwitchHotelBean>() {
            @Override
            public void onRequestSuccess(SwitchHotelBean bean) {

                if (bean.isSuccess()) {
                    // The project id and name saved here are what AddLockActivityModel later reads
                    // as curProjectId.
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
    public void getBindingGatewayData(String serialNumber, final IHttpCallBackListener callBackListener) {

        HashMap<String, Object> map = new HashMap<>();
        // The request body uses the stored fields, not the method argument.
        map.put("hardwareId", getSerialNumber());
        map.put("name", getGatewayName());

        RetrofitUtils.getApiService().registerGateway(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<RegisterGatewayBean>() {
            @Override
            public void onRequestSuccess(RegisterGatewayBean bean) {
                if (bean.isSuccess()) {
                    callBackListener.callBackSuccess();
                } else {
                    // Only a message containing this text leads to code 1 or 2; any other
                    // rejection reports 0.
                    if (bean.getMessage().contains("Gateway is registered")) {
                        if (getHotelList().size() != 0) {
                            // 从错误信息中取出网关所属项目的编码，与当前项目比较
                            String message = bean.getMessage().substring(0, bean.getMessage().length() - 1);
                            String[] split = message.split(",");
                            String substring = split[2].split("=")[1];
                            // Compared with the hotel the label names (passed in as serialNumber).
                            if (substring.equals(getHotelList().get(getHotelItemPosition(serialNumber)).getProjectCode())) {
                                // Code 1 means the gateway is registered under the same project as
                                // the hotel the label names; code 2 means it is registered under a
                                // different project.
                                callBackListener.callBackFail(1);
                            } else {
                                callBackListener.callBackFail(2);
                            }
                        } else {
                            // With no hotel list loaded there is nothing to compare against, so an
                            // already-registered gateway is reported as code 1.
                            callBackListener.callBackFail(1);
                        }
                    } else {
                        callBackListener.callBackFail(0);
                    }
                }
            }
        });
    }

    @Override
    public void setIsBindingGateway(boolean isBindingGateway) {
        this.isBindingGateway = isBindingGateway;
    }

    @Override
    public boolean getIsBindingGateway() {
        return isBindingGateway;
    }

}
