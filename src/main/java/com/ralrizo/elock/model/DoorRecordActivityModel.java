/*
 * Loads the unlock records of one lock and keeps them in a single list that the caller reads
 * through getDataMap. getData sends the lock id with a fixed page, then either replaces the list
 * with the returned rows or empties it, and reports success in both cases.
 */
package com.ralrizo.elock.model;

import com.ralrizo.elock.bean.UnlockRecordBean;
import com.ralrizo.elock.contract.DoorRecordActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class DoorRecordActivityModel implements DoorRecordActivityContract.Model {

    private String lockId;
    /**
     * The same list instance is kept for the model's lifetime and only cleared and refilled, so
     * references from getDataMap stay current.
     */
    private List<UnlockRecordBean.RowsBean> dataMap = new ArrayList<>();

    @Override
    public String getLockId() {
        return lockId;
    }

    @Override
    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    /**
     * Requests at most the first 200 unlock records, starting at offset 0. When the server
     * succeeds but total is 0, dataMap is emptied and the success callback fires.
     */
    @Override
    public void getData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        // lockId must be set first; it is sent as is, null if never set.
        map.put("lockId", lockId);
        map.put("offset", 0);
        map.put("limit", 200);

        Call<UnlockRecordBean> call = RetrofitUtils.getApiService().getUnlockRecordData(RequestBodyUtils.convertMapToBody(map));
        call.enqueue(new RetrofitCallBack<UnlockRecordBean>() {
            @Override
            public void onRequestSuccess(UnlockRecordBean bean) {
                if (!bean.isSuccess()) {
                    callBackListener.callBackFail(0);
                } else {
                    // Only the total decides the branch: a nonzero total copies the returned rows,
                    // which must then be non-null.
                    if (bean.getTotal() != 0) {
                        setDataMap(bean.getRows());
                        callBackListener.callBackSuccess();
                    } else {
                        dataMap.clear();
                        callBackListener.callBackSuccess();
                    }
                }
            }
        });
    }


    @Override
    public List<UnlockRecordBean.RowsBean> getDataMap() {
        return dataMap;
    }

    @Override
    public void setDataMap(List<UnlockRecordBean.RowsBean> list) {
        // Clear and then addAll on the shared list, so a caller sees the new rows through the
        // reference it already holds.
        dataMap.clear();
        dataMap.addAll(list);
    }
}
