/*
 * Sends delete requests for a power device, a lock and a room, each reporting back through an
 * IHttpCallBackListener. The caller first sets the ids to delete through the setters, and each
 * request method reads them when it builds its body. The room request also keeps the server's
 * failure message for the caller to read with getMessage.
 */
package com.ralrizo.elock.model;

import com.ralrizo.elock.bean.DeleteDeviceBean;
import com.ralrizo.elock.contract.DeviceManageActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class DeviceManageActivityModel implements DeviceManageActivityContract.Model {

    private String roomId;
    private String pwrHardwareId;
    private String lockHardwareId;
    /**
     * Holds the message from the latest failed room deletion; a later successful request does not
     * clear it.
     */
    private String message;

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String getPwrHardwareId() {
        return pwrHardwareId;
    }

    @Override
    public void setPwrHardwareId(String pwrHardwareId) {
        this.pwrHardwareId = pwrHardwareId;
    }

    @Override
    public String getLockHardwareId() {
        return lockHardwareId;
    }

    @Override
    public void setLockHardwareId(String lockHardwareId) {
        this.lockHardwareId = lockHardwareId;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void getDeletePowerData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        // Sends the power hardware id as stored; it is null until setPwrHardwareId has been
        // called.
        map.put("hardwareId", getPwrHardwareId());

        Call<DeleteDeviceBean> call = RetrofitUtils.getApiService().getDeletePowerData(RequestBodyUtils.convertMapToBody(map));
        call.enqueue(new RetrofitCallBack<DeleteDeviceBean>() {
            @Override
            public void onRequestSuccess(DeleteDeviceBean bean) {
                if (bean.isSuccess()) {
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void getDeleteLockData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("hardwareId", getLockHardwareId());
        // The lock deletion always asks for a forced delete; the power and room requests send no
        // such flag.
        map.put("force", true);

        Call<DeleteDeviceBean> call = RetrofitUtils.getApiService().getDeleteLockData(RequestBodyUtils.convertMapToBody(map));
        call.enqueue(new RetrofitCallBack<DeleteDeviceBean>() {
            @Override
            public void onRequestSuccess(DeleteDeviceBean bean) {
                if (bean.isSuccess()) {
                    callBackListener.callBackSuccess();
                } else {
                    // Error code 40000 is reported as fail code 1 and every other failure as 0, so
                    // the caller can handle that one code separately.
                    if (bean.getErrorCode() == 40000) {
                        callBackListener.callBackFail(1);
                    } else {
                        callBackListener.callBackFail(0);
                    }
                }
            }
        });
    }

    @Override
    public void getDeleteRoomData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        // The room id is held as a string and is sent under the key "id".
        map.put("id", getRoomId());

        Call<DeleteDeviceBean> call = RetrofitUtils.getApiService().getDeleteRoomData(RequestBodyUtils.convertMapToBody(map));
        call.enqueue(new RetrofitCallBack<DeleteDeviceBean>() {
            @Override
            public void onRequestSuccess(DeleteDeviceBean bean) {
                if (bean.isSuccess()) {
                    callBackListener.callBackSuccess();
                } else {
                    // The message is stored before the fail hook runs, so the listener can already
                    // read it through getMessage inside its callback.
                    setMessage(bean.getMessage());
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

}
