/*
 * Holds the form state for registering a hotel or house, sends it to the server, then makes the
 * newly created project the current one. The three list getters fill their lists lazily on first
 * call and reuse them, so the position lookups index the same entries the pickers show.
 * getRegisterData posts the name, address and type index and, on success, keeps the returned id in
 * hotelRegisterId. switchHotel then sends that id, so it must run only after a successful
 * registration. Both report through IHttpCallBackListener, using fail code 1 for one specific
 * server answer and 0 otherwise.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.RegisterHotelBean;
import com.ralrizo.elock.bean.SwitchHotelBean;
import com.ralrizo.elock.contract.RegisterHotelActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;
import com.ralrizo.elock.util.ValuesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterHotelActivityModel implements RegisterHotelActivityContract.Model {

    /**
     * Only stored and returned; no request in this class reads it.
     */
    private String hotelZone;
    private List<String> stateNameList;
    private List<String> stateAZList;
    private List<String> hotelTypeList;
    private String hotelName;
    private String hotelAddress;
    private boolean isRegistered;
    private int hotelCurrentIndex;
    private int hotelTypeIndex;
    /**
     * Id of the hotel created by the last successful getRegisterData; it stays 0 until then and is
     * what switchHotel sends as projectId.
     */
    private long hotelRegisterId;

    public RegisterHotelActivityModel() {
        stateNameList = new ArrayList<>();
        stateAZList = new ArrayList<>();
        hotelTypeList = new ArrayList<>();
        isRegistered = false;
        hotelCurrentIndex = 0;
        // Starts at 1, which is the second entry of the list built by getHotelTypeList;
        // getRegisterData sends this index unchanged as "type".
        hotelTypeIndex = 1;
    }

    @Override
    public List<String> getStateAZList() {
        // Codes are added once, when the list is empty, in the same order as getStateNameList, so
        // position 0 pairs CN with the China name and position 1 pairs US with the America name.
        if (stateAZList.size() == 0) {
            stateAZList.add("CN");
            stateAZList.add("US");
        }
        return stateAZList;
    }

    @Override
    public List<String> getStateNameList() {
        if (stateNameList.size() == 0) {
            stateNameList.add(ValuesUtils.getString(R.string.state_China));
            stateNameList.add(ValuesUtils.getString(R.string.state_America));
        }
        return stateNameList;
    }

    @Override
    public List<String> getHotelTypeList() {
        // Filled on first call; position 0 is the hotel label and 1 the house label, and these
        // positions are what getHotelTypeItemPosition returns and setHotelTypeIndex stores.
        if (hotelTypeList.size() == 0) {
            hotelTypeList.add(ValuesUtils.getString(R.string.hotel_type));
            hotelTypeList.add(ValuesUtils.getString(R.string.house_type));
        }
        return hotelTypeList;
    }

    @Override
    public String getHotelZone() {
        return hotelZone;
    }

    @Override
    public void setHotelZone(String hotelZone) {
        this.hotelZone = hotelZone;
    }

    @Override
    public int getStateItemPosition(String str) {
        int mPosition = 0;
        for (int i = 0; i < getStateNameList().size(); i++) {
            if (str.equals(getStateNameList().get(i))) {
                mPosition = i;
            }
        }
        return mPosition;
    }

    @Override
    public int getHotelTypeItemPosition(String str) {
        int mPosition = 0;
        for (int i = 0; i < getHotelTypeList().size(); i++) {
            if (str.equals(getHotelTypeList().get(i))) {
                mPosition = i;
            }
        }
        return mPosition;
    }

    @Override
    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    @Override
    public String getHotelName() {
        return hotelName;
    }

    @Override
    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    @Override
    public String getHotelAddress() {
        return hotelAddress;
    }

    @Override
    public void setIsRegistered(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }

    @Override
    public boolean getIsRegistered() {
        return isRegistered;
    }

    @Override
    public int getHotelTypeIndex() {
        return hotelTypeIndex;
    }

    @Override
    public void setHotelTypeIndex(int hotelTypeIndex) {
        this.hotelTypeIndex = hotelTypeIndex;
    }

    @Override
    public void getRegisterData(IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", getHotelName());
        // adminId is read from shared preferences and falls back to 1 when no value has been
        // saved.
        map.put("adminId", SPUtils.getInstance().getInt("adminId", 1));
        map.put("address", getHotelAddress());
        map.put("type", getHotelTypeIndex());
        RetrofitUtils.getApiService().getRegisterHotelData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<RegisterHotelBean>() {
            @Override
            public void onRequestSuccess(RegisterHotelBean registerHotelBean) {
                if (registerHotelBean.isSuccess()) {
                    // The id is kept for the following switchHotel call.
                    hotelRegisterId = registerHotelBean.getData().getId();
                    callBackListener.callBackSuccess();
                } else {
                    // A failed reply whose message equals this fixed text is reported as code 1;
                    // any other failure message gives code 0.
                    if (registerHotelBean.getMessage().equals("\u91cd\u590d\u7684\u9152\u5e97\u4fe1\u606f")) {
                        callBackListener.callBackFail(1);
                    } else {
                        callBackListener.callBackFail(0);
                    }
                }
            }
        });
    }

    @Override
    public void switchHotel(IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        // Sends the id saved by getRegisterData, which is still 0 if no registration has
        // succeeded.
        map.put("projectId", hotelRegisterId);
        RetrofitUtils.getApiService().switchHotel(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<SwitchHotelBean>() {
            @Override
            public void onRequestSuccess(SwitchHotelBean switchHotelBean) {
                if (switchHotelBean.isSuccess()) {
                    // Saved to preferences so later screens pick up the new current project; the
                    // return flag makes the Home tab reload it when it shows again.
                    SPUtils.getInstance().put("curProjectId", switchHotelBean.getData().getId());
                    SPUtils.getInstance().put("curProjectName", switchHotelBean.getData().getName());
                    MyApplication.getInstance().setLoginPageBack(true);
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }
}
