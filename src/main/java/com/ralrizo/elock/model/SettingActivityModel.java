/*
 * Holds a room's lock state and the ids needed to send remote lock commands, then to ask how each
 * command ended. getRoomLockAndOpenModeStatus posts the room id and fills freeze and
 * passagewayMode from the reply. Four command methods (latch, unlatch, set open mode, close open
 * mode) each send lockId and hardwareId. On success they store the returned operation id, set
 * requestType to 6, 7, 8 or 9, and reset queryTime to 0. getQueryLockStatusData sends that request
 * type and operation id, so it only makes sense after a command has succeeded. Every outcome goes
 * to an IHttpCallBackListener as success or fail code 0 or 1.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.bean.LockModeBean;
import com.ralrizo.elock.bean.QueryUnlockStatusBean;
import com.ralrizo.elock.contract.SettingActivityContract;
import com.ralrizo.elock.interfaces.IAsyncTaskListener;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;
import com.ralrizo.elock.util.HttpUtils;
import com.ralrizo.elock.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SettingActivityModel implements SettingActivityContract.Model {

    /**
     * Filled from the server by getRoomLockAndOpenModeStatus; false until that succeeds.
     */
    private boolean freeze = false;

    private boolean passagewayMode = false;

    /**
     * Used both as the request value and, as a string, as the key into the reply data, so it must
     * be set before the status query.
     */
    private Integer roomId;

    private String lockId;

    private String lockHardwareId;

    private String operationId;

    /**
     * Starts at 6, the same value the latch command sets, so a status query sent before any
     * command reports type 6.
     */
    private int requestType = 6;

    /**
     * Every successful command resets it to 0; nothing in this class increments it, so any
     * counting is done by callers through the getter and setter.
     */
    private int queryTime = 0;

    @Override
    public Integer getRoomId() {
        return roomId;
    }

    @Override
    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    @Override
    public boolean isFreeze() {
        return freeze;
    }

    @Override
    public void setFreeze(boolean freeze) {
        this.freeze = freeze;
    }

    @Override
    public boolean isPassagewayMode() {
        return passagewayMode;
    }

    @Override
    public void setPassagewayMode(boolean passagewayMode) {
        this.passagewayMode = passagewayMode;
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
    public String getLockHardwareId() {
        return lockHardwareId;
    }

    @Override
    public void setLockHardwareId(String lockHardwareId) {
        this.lockHardwareId = lockHardwareId;
    }

    @Override
    public String getOperationId() {
        return operationId;
    }

    @Override
    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    @Override
    public int getQueryTime() {
        return queryTime;
    }

    @Override
    public void setQueryTime(int queryTime) {
        this.queryTime = queryTime;
    }

    @Override
    public int getRequestType() {
        return requestType;
    }

    @Override
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public void getRoomLockAndOpenModeStatus(final IHttpCallBackListener callBackListener) {
        // The single room id is wrapped in a list and sent as an array, so the body carries
        // "roomIds" as a one-element array.
        List<Object> rooms = new ArrayList<>();
        rooms.add(getRoomId());
        Map<String, Object> params = new HashMap<>();
        params.put("roomIds", rooms.toArray());
        String str = new JSONObject(params).toString();
        // The endpoint is the stored "url" preference with the path appended, so the stored base
        // has to end in a slash for the path to join correctly.
        HttpUtils.doJsonPost(SPUtils.getInstance().getString("url") + "rest/doorlock/query-lock-battery",
                str, new IAsyncTaskListener() {
                    @Override
                    public void onCompleteCallBack(String result) {
                        Map<String, Object> map = new HashMap<>();
                        // A null result, a reply without "success" and an empty data object each
                        // end in fail code 0.
                        if (result != null) {
                            map = JsonUtils.jsonTpMap(result);
                        }

                        if (result != null && map.containsKey("success")) {
                            // The "success" value is cast directly, so the reply must hold it as a
                            // JSON boolean.
                            boolean isSuccess = (boolean) map.get("success");
                            if (isSuccess) {
                                // The data is keyed by the room id as a string.
                                if (JsonUtils.jsonTpMap(map.get("data").toString()).size() != 0) {
                                    // For roomId 12 the entry under key "12" is read and turned
                                    // into text. Dropping its first and last characters then
                                    // expects it to print as a one-element bracketed list holding
                                    // a single object.
                                    String statusMap = String.valueOf(JsonUtils.jsonTpMap(map.get("data").toString())
                                            .get(String.valueOf(getRoomId())));
                                    // 去掉首尾的方括号
                                    String statusMapData = statusMap.substring(1, statusMap.length() - 1);
                                    Map<String, Object> dataMap = JsonUtils.jsonTpMap(statusMapData);
                                    // Both flags are stored before callBackSuccess, so the
                                    // listener reads the new values when it is called.
                                    setFreeze((boolean) dataMap.get("freeze"));
                                    setPassagewayMode((boolean) dataMap.get("passagewayMode"));
                                    callBackListener.callBackSuccess();
                                } else {
                                    callBackListener.callBackFail(0);
                                }
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        } else {
                            callBackListener.callBackFail(0);
                        }
                    }
                });
    }

    @Override
    public void getRemoteLatchData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("lockId", getLockId());
        map.put("hardwareId", getLockHardwareId());
        RetrofitUtils.getApiService().getRemoteLatch(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<LockModeBean>() {
            @Override
            public void onRequestSuccess(LockModeBean bean) {
                if(bean.isSuccess()){
                    // 获取执行后赋值
                    setRequestType(6);
                    setOperationId(bean.getData().getOperation().getOperationId());
                    setQueryTime(0);
                    callBackListener.callBackSuccess();
                }else{
                    // Only here and in the unlatch call does code 40000 map to fail code 1; any
                    // other error code gives 0.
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

    @Override
    public void getRemoteUnlatchData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("lockId", getLockId());
        map.put("hardwareId", getLockHardwareId());
        RetrofitUtils.getApiService().getRemoteUnlatch(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<LockModeBean>() {
            @Override
            public void onRequestSuccess(LockModeBean bean) {
                if(bean.isSuccess()){
                    // Type 7 marks an unlatch; the other steps match the latch call.
                    setRequestType(7);
                    setOperationId(bean.getData().getOperation().getOperationId());
                    setQueryTime(0);
                    callBackListener.callBackSuccess();
                }else{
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

    @Override
    public void getSetOpenModeData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("lockId", getLockId());
        map.put("hardwareId", getLockHardwareId());
        RetrofitUtils.getApiService().getSetOpenMode(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<LockModeBean>() {
            @Override
            public void onRequestSuccess(LockModeBean bean) {
                // Unlike latch and unlatch, this call does not check error codes: any unsuccessful
                // reply ends in fail code 0.
                if(bean.isSuccess()){
                    setRequestType(8);
                    setOperationId(bean.getData().getOperation().getOperationId());
                    setQueryTime(0);
                    callBackListener.callBackSuccess();
                }else{
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void getCloseOpenModeData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("lockId", getLockId());
        map.put("hardwareId", getLockHardwareId());
        RetrofitUtils.getApiService().getCloseOpenMode(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<LockModeBean>() {
            @Override
            public void onRequestSuccess(LockModeBean bean) {
                if(bean.isSuccess()){
                    // Type 9 marks closing open mode; the set-open-mode call uses 8.
                    setRequestType(9);
                    setOperationId(bean.getData().getOperation().getOperationId());
                    setQueryTime(0);
                    callBackListener.callBackSuccess();
                }else{
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void getQueryLockStatusData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        // The request type and operation id come from the last successful command. Before any
        // command they are 6 and null.
        map.put("requestType", getRequestType());
        map.put("operationId", getOperationId());
        map.put("hardwareId", getLockHardwareId());
        RetrofitUtils.getApiService().queryUnlockStatus(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<QueryUnlockStatusBean>() {
            @Override
            public void onRequestSuccess(QueryUnlockStatusBean bean) {
                // The operation status maps as follows: "success" gives success, "timeout" gives
                // fail code 1, and any other status gives 0. A reply that is itself unsuccessful
                // also gives fail code 0.
                if(bean.isSuccess()){
                    // 返回执行结果
                    if(bean.getData().getOperationStatus().equals("success")){
                        callBackListener.callBackSuccess();
                    }else if(bean.getData().getOperationStatus().equals("timeout")){
                        callBackListener.callBackFail(1);
                    }else{
                        // 数据请求错误
                        callBackListener.callBackFail(0);
                    }
                }else{
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

}
