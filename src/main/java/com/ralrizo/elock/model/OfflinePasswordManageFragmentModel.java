/*
 * Fetches up to 200 type-5 key records for the lock id saved in shared preferences and keeps them
 * in one list that callers read through getDataMap. That list reflects the server only after
 * getData has reported success.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.bean.KeyListBean;
import com.ralrizo.elock.contract.OfflinePasswordManageFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflinePasswordManageFragmentModel implements OfflinePasswordManageFragmentContract.Model {

    /**
     * A single list instance serves the whole life of the model; updates change its contents
     * rather than replace it, so a reference returned by getDataMap stays current.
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
        body.put("type", 5);
        body.put("offset", 0);
        // Only one page is requested, starting at offset 0, so records past the 200th are never
        // loaded.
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
