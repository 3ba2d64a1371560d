/*
 * Loads and saves a set of power-switch settings held as plain fields. getSettingData sends an
 * empty request and, on success, copies the returned values into the fields, turning the three
 * numeric times into strings. The setters let the screen edit those fields, and saveSettingData
 * then sends all five back in one request. Each outcome reaches the listener only as a success
 * callback or failure code 0.
 */
package com.ralrizo.elock.model;

import com.ralrizo.elock.bean.QueryPowerSettingBean;
import com.ralrizo.elock.bean.SavePowerSettingBean;
import com.ralrizo.elock.contract.PowerSettingActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.HashMap;

public class PowerSettingActivityModel implements PowerSettingActivityContract.Model {

    private boolean isEnable;
    private int allowCard;
    /**
     * The three time values are stored as strings so that the screen can edit them as text;
     * saveSettingData sends them back as strings.
     */
    private String onWaitTime;
    private String offWaitTime;
    private String uploadTime;

    @Override
    public boolean isEnable() {
        return isEnable;
    }

    @Override
    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    @Override
    public int getAllowCard() {
        return allowCard;
    }

    @Override
    public void setAllowCard(int allowCard) {
        this.allowCard = allowCard;
    }

    @Override
    public String getOnWaitTime() {
        return onWaitTime;
    }

    @Override
    public void setOnWaitTime(String onWaitTime) {
        this.onWaitTime = onWaitTime;
    }

    @Override
    public String getOffWaitTime() {
        return offWaitTime;
    }

    @Override
    public void setOffWaitTime(String offWaitTime) {
        this.offWaitTime = offWaitTime;
    }

    @Override
    public String getUploadTime() {
        return uploadTime;
    }

    @Override
    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    @Override
    public void getSettingData(IHttpCallBackListener callBackListener) {
        // The query needs no parameters, so the body is built from an empty map.
        HashMap<String,Object> requestMap = new HashMap<>();
        RetrofitUtils.getApiService().queryPowerSwitchSetting(RequestBodyUtils.convertMapToBody(requestMap)).enqueue(new RetrofitCallBack<QueryPowerSettingBean>() {
            @Override
            public void onRequestSuccess(QueryPowerSettingBean bean) {
                if(bean.isSuccess()) {
                    // Fields change only when the response reports success; on failure they keep
                    // their previous values.
                    setEnable(bean.getData().isEnableAntilockPoweron());
                    setAllowCard(bean.getData().getAllowCardType());
                    // The numbers become strings through String.valueOf; for example, a wait time
                    // of 30 is stored as "30".
                    setOnWaitTime(String.valueOf(bean.getData().getPoweronWaitTime()));
                    setOffWaitTime(String.valueOf(bean.getData().getPoweroffWaitTime()));
                    setUploadTime(String.valueOf(bean.getData().getUploadInterval()));
                    callBackListener.callBackSuccess();
                }else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void saveSettingData(IHttpCallBackListener callBackListener) {
        HashMap<String,Object> requestMap = new HashMap<>();
        // Every field is sent as it stands, including any still null when no load has succeeded,
        // and allowCard then goes out as its default 0.
        requestMap.put("enableAntilockPoweron",isEnable());
        requestMap.put("allowCardType",getAllowCard());
        requestMap.put("poweronWaitTime",getOnWaitTime());
        requestMap.put("poweroffWaitTime",getOffWaitTime());
        requestMap.put("uploadInterval",getUploadTime());
        RetrofitUtils.getApiService().setPowerSwitchSetting(RequestBodyUtils.convertMapToBody(requestMap)).enqueue(new RetrofitCallBack<SavePowerSettingBean>() {
            @Override
            public void onRequestSuccess(SavePowerSettingBean bean) {
                if(bean.isSuccess()) {
                    callBackListener.callBackSuccess();
                }else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }
}
