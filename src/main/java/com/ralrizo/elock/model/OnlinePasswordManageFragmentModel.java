/*
 * Fetches up to 200 type-6 key records for the lock id saved in shared preferences into one list
 * that callers read through getDataMap. The list mirrors the server only after getData has called
 * back with success.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.bean.KeyListBean;
import com.ralrizo.elock.contract.OnlinePasswordManageFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnlinePasswordManageFragmentModel implements OnlinePasswordManageFragmentContract.Model {

    /**
     * The same list object is kept for the model's whole life; setDataMap and getData change its
     * contents in place, so a list obtained from getDataMap stays current.
     */
    private List<KeyListBean.RowsBean> dataMap = new ArrayList<>();

    @Override
    public List<KeyListBean.RowsBean> getDataMap() {
        return dataMap;
    }

    @Override
    public void setDataMap(List<KeyListBean.RowsBean> dataMap) {
        this.dataMap.clear();
        this.dataMap.addAll(dataMap);
    }

    @Override
    public void getData(IHttpCallBackListener callBackListener) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("lockId", SPUtils.getInstance().getString("lockId"));
        body.put("type", 6);
        body.put("offset", 0);
        // A single request from offset 0 with a limit of 200, so any records beyond the 200th are
        // not fetched.
        body.put("limit", 200);
        RetrofitUtils.getApiService().getKeyListData(RequestBodyUtils.convertMapToBody(body))
                .enqueue(new RetrofitCallBack<KeyListBean>() {
                    @Override
                    public void onRequestSuccess(KeyListBean bean) {
                        if (bean.isSuccess()) {
                            // A total of 0 empties the rows and calls back success.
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
}
