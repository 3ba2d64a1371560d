/*
 * Holds the gateway, lock and location values entered for a device and registers it with the
 * server through one of three endpoints chosen by the numeric type. getSubmitData always sends the
 * lock id under "hardwareId" together with gateway, building, floor and room, and some types add
 * frequency. On a successful reply it notifies the listener and then copies building and floor
 * onto the application instance.
 */
package com.ralrizo.elock.model;

import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.bean.RegisterDeviceBean;
import com.ralrizo.elock.contract.AmendInfoActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.HashMap;

public class AmendInfoActivityModel implements AmendInfoActivityContract.Model {
    private String gatewayHardwareId;
    /**
     * Sent under the request key "hardwareId", not "lockId".
     */
    private String lockId;
    private String buildingNum;
    private String floorNum;
    private String roomNum;
    /**
     * Only stored and returned here; getSubmitData does not send it.
     */
    private boolean bound;
    private int type;
    private int frequency;

    @Override
    public String getGatewayHardwareId() {
        return gatewayHardwareId;
    }

    @Override
    public void setGatewayHardwareId(String gatewayHardwareId) {
        this.gatewayHardwareId = gatewayHardwareId;
    }

    @Override
    public String getLockId() {
        return lockId;
    }

    @Override
    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    @Override
    public String getBuildingNum() {
        return buildingNum;
    }

    @Override
    public void setBuildingNum(String buildingNum) {
        this.buildingNum = buildingNum;
    }

    @Override
    public String getFloorNum() {
        return floorNum;
    }

    @Override
    public void setFloorNum(String floorNum) {
        this.floorNum = floorNum;
    }

    @Override
    public String getRoomNum() {
        return roomNum;
    }

    @Override
    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    @Override
    public boolean isBound() {
        return bound;
    }

    @Override
    public void setBound(boolean bound) {
        this.bound = bound;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getFrequency() {
        return frequency;
    }

    @Override
    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    @Override
    public void getSubmitData(IHttpCallBackListener callBackListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("hardwareId", getLockId());
        map.put("gatewayHardwareId", getGatewayHardwareId());
        map.put("building", getBuildingNum());
        map.put("floor", getFloorNum());
        map.put("room", getRoomNum());
        // Type 0 or 3 uses the lock endpoint with frequency, 1 the power endpoint without
        // frequency, and 4 the service endpoint with frequency. Any other type sends nothing and
        // the listener is never called.
        if (getType() == 0 || getType() == 3) {
            map.put("frequency", getFrequency());
            RetrofitUtils.getApiService().getRegisterLockData(RequestBodyUtils.convertMapToBody(map))
                    .enqueue(new RetrofitCallBack<RegisterDeviceBean>() {
                        @Override
                        public void onRequestSuccess(RegisterDeviceBean bean) {
                            if (bean.isSuccess()) {
                                callBackListener.callBackSuccess();
                                // This runs after callBackSuccess, so listener code reading
                                // building and floor from the application inside that callback
                                // still gets the previous values.
                                setLastBuildingAndFloor(getBuildingNum(),getFloorNum());
                            } else if (bean.getErrorCode() == 40000) {
                                callBackListener.callBackFail(2);
                            } else if (bean.getMessage().equals(
                                    "The room has a door lock and cannot register a new lock!")) {
                                callBackListener.callBackFail(1);
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        }
                    });
        } else if (getType() == 1) {
            // The map has no frequency here, because only the lock and service branches add it.
            RetrofitUtils.getApiService().getRegisterPowerData(RequestBodyUtils.convertMapToBody(map))
                    .enqueue(new RetrofitCallBack<RegisterDeviceBean>() {
                        @Override
                        public void onRequestSuccess(RegisterDeviceBean bean) {
                            if (bean.isSuccess()) {
                                callBackListener.callBackSuccess();
                                setLastBuildingAndFloor(getBuildingNum(),getFloorNum());
                            } else if (bean.getErrorCode() == 40000) {
                                callBackListener.callBackFail(2);
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        }
                    });
        } else if (getType() == 4) {
            map.put("frequency", getFrequency());
            RetrofitUtils.getApiService().getRegisterServiceData(RequestBodyUtils.convertMapToBody(map))
                    .enqueue(new RetrofitCallBack<RegisterDeviceBean>() {
                        @Override
                        public void onRequestSuccess(RegisterDeviceBean bean) {
                            if (bean.isSuccess()) {
                                callBackListener.callBackSuccess();
                                setLastBuildingAndFloor(getBuildingNum(),getFloorNum());
                            } else if (bean.getErrorCode() == 40000) {
                                callBackListener.callBackFail(2);
                            } else{
                                callBackListener.callBackFail(0);
                            }
                        }
                    });
        }
    }

    /**
     * Writes to the shared application instance, so the values outlive this model and are seen by
     * any code reading building and floor there.
     */
    private void setLastBuildingAndFloor(String buildingNum, String floorNum) {
        MyApplication.getInstance().setBuilding(buildingNum);
        MyApplication.getInstance().setFloor(floorNum);

    }
}
