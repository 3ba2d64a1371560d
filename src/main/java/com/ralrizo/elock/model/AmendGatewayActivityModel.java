/*
 * Keeps the id, name and hardware id of the gateway being renamed, and posts a rename request
 * built from the id and the name. Callers set the fields first, because amendGatewayName reads
 * them only when it runs. The answer reaches the caller only through the listener, as
 * callBackSuccess or callBackFail.
 */
package com.ralrizo.elock.model;

import com.ralrizo.elock.bean.GatewayNameBean;
import com.ralrizo.elock.contract.AmendGatewayActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.HashMap;

/**
 * Holds the gateway being renamed (id, name and hardware id) and sends the new name.
 */
public class AmendGatewayActivityModel implements AmendGatewayActivityContract.Model {

    /**
     * Filled by the caller before amendGatewayName; the id and name go into the request.
     */
    private int id;
    private String name;
    private String hardwareId;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getHardwareId() {
        return hardwareId;
    }

    @Override
    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    /**
     * 修改网关名称: sends {id, name}; any unsuccessful answer reports code 0.
     */
    @Override
    public void amendGatewayName(IHttpCallBackListener callBackListener) {
        // Only the id and the name go into the body; hardwareId is held for callers but never
        // sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", getId());
        map.put("name", getName());
        // The call is asynchronous, so the listener fires later, from onRequestSuccess, and this
        // method returns at once.
        RetrofitUtils.getApiService().getAmendNameData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<GatewayNameBean>() {
            @Override
            public void onRequestSuccess(GatewayNameBean bean) {
                // The answer's own success flag decides the outcome, and the listener is told
                // either way.
                if (bean.isSuccess()) {
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }
}
