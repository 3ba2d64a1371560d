/*
 * Reads a lock's live state and sends device commands through two API services.
 * getQueryPowerAndSignalData starts an operation and stores its operationId, which
 * getQueryStatusData then uses to fetch the result and fill power, signal, firmware version and
 * lock time according to queryType. get_redis_gw stores the best gateway and a version string, and
 * dev_send_update_cmd reads that gateway as its target, so it expects get_redis_gw to have run
 * first. All calls are asynchronous and report through IHttpCallBackListener with numeric failure
 * codes.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.TimeUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.DevResultBean;
import com.ralrizo.elock.bean.GatewayNameBean;
import com.ralrizo.elock.bean.LockRealStatusBean;
import com.ralrizo.elock.bean.RealTimeStateBean;
import com.ralrizo.elock.contract.PowerSignalActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;
import com.ralrizo.elock.retrofit.RetrofitUtilsDev;
import com.ralrizo.elock.util.CustomToastUtils;

import java.util.HashMap;

public class PowerSignalActivityModel implements PowerSignalActivityContract.Model {

    private String lockId;
    private String lockHardwareId;
    private String power;
    private String signal;
    private String lockTime;
    private String operationId;
    /**
     * Reset to 0 each time a new state operation is started.
     */
    private int queryTime = 0;
    private boolean btnVisible = false;
    private int queryType = 1; //查询类型 1为查询电量、信号、固件版本和时间，其他只查询时间

    /**
     * This field is written by two paths, the firmware version from a status query and the
     * optResult from get_redis_gw, and whichever finishes last wins.
     */
    private String cur_bin_version;
    private String best_gw;
    private String ftp_bin_version;

    @Override
    public String get_ftp_bin_version() {
        return ftp_bin_version;
    }

    @Override
    public void set_ftp_bin_version(String ftp_bin_version) {
        this.ftp_bin_version = ftp_bin_version;
    }

    @Override
    public String get_best_gw() {
        return best_gw;
    }

    @Override
    public void set_best_gw(String best_gw) {
        this.best_gw = best_gw;
    }

    @Override
    public String get_bin_verison() {
        return cur_bin_version;
    }

    @Override
    public void set_bin_version(String cur_bin_version) {
        this.cur_bin_version = cur_bin_version;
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
    public String getPower() {
        return power;
    }

    @Override
    public void setPower(String power) {
        this.power = power;
    }

    @Override
    public String getSignal() {
        return signal;
    }

    @Override
    public void setSignal(String signal) {
        this.signal = signal;
    }

    @Override
    public String getLockTime() {
        return lockTime;
    }

    @Override
    public void setLockTime(String lockTime) {
        this.lockTime = lockTime;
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
    public boolean isBtnVisible() {
        return btnVisible;
    }

    @Override
    public void setBtnVisible(boolean btnVisible) {
        this.btnVisible = btnVisible;
    }

    @Override
    public int getQueryType() {
        return queryType;
    }

    @Override
    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    @Override
    public void getQueryPowerAndSignalData(IHttpCallBackListener callBackListener) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("lockId", getLockId());
        requestMap.put("hardwareId", getLockHardwareId());
        RetrofitUtils.getApiService().getRealTimeState(RequestBodyUtils.convertMapToBody(requestMap)).enqueue(new RetrofitCallBack<RealTimeStateBean>() {
            @Override
            public void onRequestSuccess(RealTimeStateBean bean) {
                if (bean.isSuccess()) {
                    // The returned operationId is the key that getQueryStatusData needs, so that
                    // query must follow a successful call here.
                    setOperationId(bean.getData().getOperation().getOperationId());
                    setQueryTime(0);
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void getQueryStatusData(IHttpCallBackListener callBackListener) {
        HashMap<String, Object> requestMap = new HashMap<>();
        // Uses the operationId stored by the last successful getQueryPowerAndSignalData; before
        // that it is null.
        requestMap.put("operationId", getOperationId());
        requestMap.put("hardwareId", getLockHardwareId());
        RetrofitUtils.getApiService().queryLockRealStatus(RequestBodyUtils.convertMapToBody(requestMap)).enqueue(new RetrofitCallBack<LockRealStatusBean>() {
            @Override
            public void onRequestSuccess(LockRealStatusBean bean) {
                if (bean.isSuccess()) {
                    // Only "success" fills fields; "timeout" gives failure code 1, and any other
                    // status or an unsuccessful response gives 0.
                    if (bean.getData().getOperationStatus().equals("success")) {
                        if (getQueryType() == 1) {
                            set_bin_version(bean.getData().getResultDetails().getFirmwareVersion());
                            // The battery value gets a percent sign appended; for example, 85
                            // becomes "85%".
                            setPower(bean.getData().getResultDetails().getBattery() + "%");
                            setSignal(String.valueOf(bean.getData().getResultDetails().getSignal()));
                            // The lock reports time in seconds, so it is multiplied by a long 1000
                            // to get milliseconds; for example, 1500 seconds becomes 1500000 ms
                            // before formatting.
                            setLockTime(TimeUtils.millis2String(bean.getData().getResultDetails().getTime() * 1000L));
                        } else {
                            // When queryType is anything but 1, only the lock time is refreshed
                            // and the other fields keep their old values.
                            setLockTime(TimeUtils.millis2String(bean.getData().getResultDetails().getTime() * 1000L));
                        }
                        callBackListener.callBackSuccess();
                    } else if (bean.getData().getOperationStatus().equals("timeout")) {
                        callBackListener.callBackFail(1);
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
    public void getRegulateTimeData(IHttpCallBackListener callBackListener) {
        HashMap<String, Object> requestMap = new HashMap<>();
        // Only the lock id is sent; the callback reports success or failure code 0 and stores
        // nothing.
        requestMap.put("lockId", getLockId());
        RetrofitUtils.getApiService().getRegulateTimeData(RequestBodyUtils.convertMapToBody(requestMap)).enqueue(new RetrofitCallBack<GatewayNameBean>() {
            @Override
            public void onRequestSuccess(GatewayNameBean bean) {
                if(bean.isSuccess()) {
                    callBackListener.callBackSuccess();
                }else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void dev_open_test(IHttpCallBackListener callBackListener) {
        HashMap<String, Object> requestMap = new HashMap<>();
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> actionMap = new HashMap<>();
        // This request uses fixed values, not the model's lockId or lockHardwareId.
        actionMap.put("Msg","Open Remote Lock");
        paramsMap.put("LockID", "B2DA3208");
        paramsMap.put("MsgType",3);
        paramsMap.put("Action", actionMap);
        requestMap.put("params",paramsMap);
        RetrofitUtilsDev.getApiDevService().dev_open_test(RequestBodyUtils.convertMapToBody(requestMap)).enqueue(new RetrofitCallBack<GatewayNameBean>() {
            @Override
            public void onRequestSuccess(GatewayNameBean bean) {
                if(bean.isSuccess()) {
                    callBackListener.callBackSuccess();
                }else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void get_redis_gw(IHttpCallBackListener callBackListener) {
        HashMap<String, Object> requestMap = new HashMap<>();
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> actionMap = new HashMap<>();
        actionMap.put("Msg","");
        // Message type 101 with an empty message, addressed by hardware id, via the dev service.
        paramsMap.put("LockID", getLockHardwareId());
        paramsMap.put("MsgType",101);
        paramsMap.put("Action", actionMap);
        requestMap.put("params",paramsMap);
        RetrofitUtilsDev.getApiDevService().dev_get_redis_gateway(RequestBodyUtils.convertMapToBody(requestMap)).enqueue(new RetrofitCallBack<DevResultBean>() {
            @Override
            public void onRequestSuccess(DevResultBean bean) {
                // Here success is an error value of 0, not an isSuccess flag; the optResult is
                // stored through set_bin_version, replacing any firmware version held there.
                if(bean.getError() == 0) {
                    set_bin_version(bean.getDataBean().getOptResult());
                    set_best_gw(bean.getDataBean().getBestGw());
                    callBackListener.callBackSuccess();
                }else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void dev_send_update_cmd(String hotelId, String gatewayId, int major, int minor, IHttpCallBackListener callBackListener) {
        HashMap<String, Object> requestMap = new HashMap<>();
        HashMap<String, Object> paramsMap = new HashMap<>();
        HashMap<String, Object> actionMap = new HashMap<>();
        actionMap.put("Msg","UpdateFirmware");
        actionMap.put("Major",major);
        actionMap.put("Minor",minor);
        actionMap.put("LockID", getLockHardwareId());
        paramsMap.put("MsgType",33);
        // The target gateway comes from the last successful get_redis_gw; without one it is null.
        paramsMap.put("GateWayID", get_best_gw());
        paramsMap.put("HotelID",hotelId);
        paramsMap.put("Action", actionMap);
        requestMap.put("params",paramsMap);
        // The toast shows the chosen gateway and the stored version joined by a hyphen, and it
        // appears before the request is sent, whatever the result.
        CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(), R.drawable.toast_success,
                String.format("%s-%s", get_best_gw(), get_bin_verison()));

        RetrofitUtilsDev.getApiDevService().dev_send_update_cmd(RequestBodyUtils.convertMapToBody(requestMap)).enqueue(new RetrofitCallBack<DevResultBean>() {
            @Override
            public void onRequestSuccess(DevResultBean bean) {
                if(bean.getError() == 0) {
                    // Success needs both an error value of 0 and an optResult of exactly "OK";
                    // every other outcome gives failure code 0.
                    if("OK".equals(bean.getDataBean().getOptResult())) {
                        callBackListener.callBackSuccess();
                    }else {
                        callBackListener.callBackFail(0);
                    }
                }else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }


}
