/*
 * Keeps the state for a key list screen: the lock id, the selected tab and the fetched keys.
 * getKeyManageListData sends the lock id with a key type chosen from the current tab, and on
 * success it replaces the key list and notifies the listener, or reports failure code 0. The lock
 * id and tab should be set before fetching; a null lock id is sent as it is.
 */
package com.ralrizo.elock.model;

import com.ralrizo.elock.bean.KeyListBean;
import com.ralrizo.elock.contract.KeyManageFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyManageFragmentModel implements KeyManageFragmentContract.Model {
    private String lockId;
    private int currentTab = 0;
    private List<KeyListBean.RowsBean> keyList = new ArrayList<>();

    @Override
    public String getLockId() {
        return lockId;
    }

    @Override
    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    @Override
    public int getCurrentTab() {
        return currentTab;
    }

    @Override
    public void setCurrentTab(int curTab) {
        this.currentTab = curTab;
    }

    @Override
    public List<KeyListBean.RowsBean> getKeyList() {
        // Returns the internal list itself; setKeyList refills this same instance.
        return keyList;
    }

    @Override
    public void setKeyList(List<KeyListBean.RowsBean> keyList) {
        this.keyList.clear();
        // A null argument throws NullPointerException after the old keys were already cleared.
        this.keyList.addAll(keyList);
    }

    @Override
    public void getKeyManageListData(IHttpCallBackListener callBackListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("lockId", getLockId());
        params.put("offset", 0);
        // Only the first 200 keys are requested.
        params.put("limit", 200);
        // Tabs 0 to 4 map to types 6, 3, 2, 7 and 8. Any other tab sends no type at all.
        if (getCurrentTab() == 0) {
            params.put("type", 6);
        } else if (getCurrentTab() == 1) {
            params.put("type", 3);
        } else if (getCurrentTab() == 2) {
            params.put("type", 2);
        } else if (getCurrentTab() == 3) {
            params.put("type", 7);
        } else if (getCurrentTab() == 4) {
            params.put("type", 8);
        }
        RetrofitUtils.getApiService().getKeyListData(RequestBodyUtils.convertMapToBody(params)).enqueue(new RetrofitCallBack<KeyListBean>() {
            @Override
            public void onRequestSuccess(KeyListBean keyListBean) {
                if (keyListBean.isSuccess()) {
                    setKeyList(keyListBean.getRows());
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

}
