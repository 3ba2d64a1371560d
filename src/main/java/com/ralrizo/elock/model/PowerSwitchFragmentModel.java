/*
 * Loads one day's power-switch usage records for a tab and keeps them in two filtered lists.
 * getPowerSwitchData calls the today endpoint for tab 0 and a dated request for any other tab. On
 * success it fills dataList in server order and reDataList in reverse order, then calls the
 * listener. Both lists keep only entries whose status is 1, 2 or 3. Both are reused objects that
 * are cleared on each fill, so a caller holding a returned list sees the new contents after a
 * reload.
 */
package com.ralrizo.elock.model;

import com.ralrizo.elock.bean.PowerUseInfoBean;
import com.ralrizo.elock.contract.PowerSwitchFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;
import com.ralrizo.elock.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PowerSwitchFragmentModel implements PowerSwitchFragmentContract.Model {

	private String switchId;
	private int currentTab = 0;
	private List<PowerUseInfoBean.DataBean.DetailsListBean> dataList = new ArrayList<>();
	private List<PowerUseInfoBean.DataBean.DetailsListBean> reDataList = new ArrayList<>();

	@Override
	public String getSwitchId() {
		return switchId;
	}

	@Override
	public void setSwitchId(String switchId) {
		this.switchId = switchId;
	}

	@Override
	public int getCurrentTab() {
		return currentTab;
	}

	@Override
	public void setCurrentTab(int currentTab) {
		this.currentTab = currentTab;
	}

	@Override
	public List<PowerUseInfoBean.DataBean.DetailsListBean> getReDataList() {
		return reDataList;
	}

	@Override
	public void setReDataList(List<PowerUseInfoBean.DataBean.DetailsListBean> rawDataList) {
		// Cleared first, so a null input leaves an empty list rather than the previous rows.
		reDataList.clear();
		if (rawDataList != null) {
			// Walks backwards, so kept entries come out last-first: statuses 2, 5, 1 in server
			// order give the entries with 1 then 2.
			for (int i = rawDataList.size() - 1; i >= 0; i--) {
				if (rawDataList.get(i).getStatus() == 1 ||
						rawDataList.get(i).getStatus() == 2 || rawDataList.get(i).getStatus() == 3) {
					reDataList.add(rawDataList.get(i));
				}
			}
		}
	}

	@Override
	public List<PowerUseInfoBean.DataBean.DetailsListBean> getDataList() {
		return dataList;
	}

	@Override
	public void setDataList(List<PowerUseInfoBean.DataBean.DetailsListBean> rawDataList) {
		dataList.clear();
		if (rawDataList != null) {
			// A forward walk keeps server order: the same 2, 5, 1 input gives the entries with 2
			// then 1.
			for (int i = 0; i < rawDataList.size(); i++) {
				if (rawDataList.get(i).getStatus() == 1 ||
						rawDataList.get(i).getStatus() == 2 || rawDataList.get(i).getStatus() == 3) {
					dataList.add(rawDataList.get(i));
				}
			}
		}
	}

	@Override
	public void getPowerSwitchData(int position, IHttpCallBackListener callBackListener) {
		HashMap<String, Object> mapRequestBody = new HashMap<>();
		mapRequestBody.put("powerSwitchId", getSwitchId());
		// Other tabs send TimeUtils.getTodayDate(position) as both start and end, a one-day range,
		// with descending order turned off; tab 0 sends only the switch id.
		if (position != 0) {
			mapRequestBody.put("startDate", TimeUtils.getTodayDate(position));
			mapRequestBody.put("endDate", TimeUtils.getTodayDate(position));
			mapRequestBody.put("orderByDesc", false);
		}
		if (position == 0) {
			RetrofitUtils.getApiService().getPowerTodayData(RequestBodyUtils.convertMapToBody(mapRequestBody))
					.enqueue(new RetrofitCallBack<PowerUseInfoBean>() {
						@Override
						public void onRequestSuccess(PowerUseInfoBean responseData) {
							if (responseData.isSuccess()) {
								// Both setters read the same details list, and both run before the
								// listener is told.
								setDataList(responseData.getData().getDetailsList());
								setReDataList(responseData.getData().getDetailsList());
								callBackListener.callBackSuccess();
							} else {
								callBackListener.callBackFail(0);
							}
						}
					});
		} else {
			RetrofitUtils.getApiService().getPowerUseInfoData(RequestBodyUtils.convertMapToBody(mapRequestBody))
					.enqueue(new RetrofitCallBack<PowerUseInfoBean>() {
						@Override
						public void onRequestSuccess(PowerUseInfoBean responseData) {
							if (responseData.isSuccess()) {
								setDataList(responseData.getData().getDetailsList());
								setReDataList(responseData.getData().getDetailsList());
								callBackListener.callBackSuccess();
							} else {
								callBackListener.callBackFail(0);
							}
						}
					});
		}
	}
}
