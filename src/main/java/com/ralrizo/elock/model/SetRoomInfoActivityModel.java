/*
 * Holds a room's building, floor and room number plus its id, and sends them in one save request
 * when getSaveData runs. The setters must be called first, because the request body is built from
 * the fields at that moment. The outcome goes to the listener as success, fail code 1 for error
 * code 40000, or fail code 0 for any other refusal.
 */
package com.ralrizo.elock.model;

import com.ralrizo.elock.bean.SetRoomBean;
import com.ralrizo.elock.contract.SetRoomInfoActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

public class SetRoomInfoActivityModel implements SetRoomInfoActivityContract.Model {

    private String buildingNum;

    private String floorNum;

    private String roomNum;

    private int roomId;

    public String getBuildingNum() {
        return buildingNum;
    }

    public void setBuildingNum(String buildingNum) {
        this.buildingNum = buildingNum;
    }

    public String getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(String floorNum) {
        this.floorNum = floorNum;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    @Override
    public void getSaveData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        // An unset roomId is sent as 0 and unset strings as null, since the fields keep their
        // defaults.
        map.put("id", getRoomId());
        map.put("building", getBuildingNum());
        map.put("floor", getFloorNum());
        map.put("room", getRoomNum());
        // enqueue returns at once, so the listener is called later from the callback and not
        // before this method returns.
        RetrofitUtils.getApiService().setRoomInfo(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<SetRoomBean>() {
            @Override
            public void onRequestSuccess(SetRoomBean bean) {
                if(bean.isSuccess()){
                    callBackListener.callBackSuccess();
                }else{
                    // Only error code 40000 gets its own fail code; for example, a reply with code
                    // 40001 ends in fail code 0.
                    if(bean.getErrorCode() == 40000){
                        callBackListener.callBackFail(1);
                    }else{
                        // 数据请求错误
                        callBackListener.callBackFail(0);
                    }
                }
            }
        });
    }

}
