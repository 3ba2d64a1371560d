/*
 * Fetches the keys of one lock for a QR-code management screen and caches them in dataMap. getData
 * uses the lock id set earlier. It asks for keys of type 7 and, on success, replaces the cached
 * list before notifying the listener; an unsuccessful reply gives code 0.
 */
package com.ralrizo.elock.model;

import com.ralrizo.elock.bean.KeyListBean;
import com.ralrizo.elock.contract.QRCodeManageActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QRCodeManageActivityModel implements QRCodeManageActivityContract.Model {

	private List<KeyListBean.RowsBean> dataMap = new ArrayList<>();
	private String lockId;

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
		HashMap<String, Object> mapRequestBody = new HashMap<>();
		mapRequestBody.put("lockId", getLockId());
		mapRequestBody.put("type", 7);
		// Only offset 0 with limit 200 is requested, so at most the first 200 keys are loaded.
		mapRequestBody.put("offset", 0);
		mapRequestBody.put("limit", 200);
		RetrofitUtils.getApiService().getKeyListData(RequestBodyUtils.convertMapToBody(mapRequestBody))
				.enqueue(new RetrofitCallBack<KeyListBean>() {
					@Override
					public void onRequestSuccess(KeyListBean responseData) {
						if (responseData.isSuccess()) {
							// A total of 0 empties the cache directly without reading any rows.
							if (responseData.getTotal() == 0) {
								dataMap.clear();
								callBackListener.callBackSuccess();
								return;
							}
							setDataMap(responseData.getRows());
							callBackListener.callBackSuccess();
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
		// Copies into the existing list instead of replacing it, so a list obtained from
		// getDataMap stays current.
		this.dataMap.clear();
		this.dataMap.addAll(dataMap);
	}
}
