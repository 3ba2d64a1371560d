/*
 * Requests key-list rows of type 3 for the lock in lockId, from offset 0 and at most 200 rows, and
 * keeps them in dataMap. getDataMap returns the field itself rather than a copy.
 */
package com.ralrizo.elock.model;

import com.ralrizo.elock.bean.KeyListBean;
import com.ralrizo.elock.contract.CardManageActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardManageActivityModel implements CardManageActivityContract.Model {
    private String lockId;
    /**
     * Never reassigned, so a reference obtained once from getDataMap sees every later refill or
     * clear.
     */
    private List<KeyListBean.RowsBean> dataMap = new ArrayList<>();
    @Override
    public String getLockId() {
        return lockId;
    }

    @Override
    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    @Override
    public void getData(IHttpCallBackListener callBackListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lockId", getLockId());
        map.put("type", 3);
        map.put("offset", 0);
        // Only this first page is requested; rows past 200 are never loaded.
        map.put("limit", 200);
        RetrofitUtils.getApiService().getKeyListData(RequestBodyUtils.convertMapToBody(map))
                .enqueue(new RetrofitCallBack<KeyListBean>() {
                    @Override
                    public void onRequestSuccess(KeyListBean bean) {
                        if (bean.isSuccess()) {
                            // A successful reply with total 0 empties dataMap and calls back
                            // success.
                            if (bean.getTotal() != 0) {
                                setDataMap(bean.getRows());
                                callBackListener.callBackSuccess();
                            } else {
                                dataMap.clear();
                                callBackListener.callBackSuccess();
                            }
                        } else {
                            callBackListener.callBackFail(0);
                        }
                    }
                });
    }

    @Override
    public List<KeyListBean.RowsBean> getDataMap() {
        return dataMap;
    }

    @Override
    public void setDataMap(List<KeyListBean.RowsBean> dataMap) {
        // Refills the existing list instead of replacing it, which keeps references from
        // getDataMap valid.
        this.dataMap.clear();
        this.dataMap.addAll(dataMap);
    }
}
