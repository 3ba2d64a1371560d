/*
 * Holds the state of a power-switch screen and sends that switch's commands to the server. Seven
 * tab titles and seven fragments back the daily usage pager. Status reads and remote power changes
 * each take two steps. First, querySwitchStatus, remotePowerOn or remotePowerOff sends a command
 * and stores the operation id the server returns. Then querySwitchResult or the matching
 * queryRemotePower…Result sends that id back to learn the outcome, so a result query only makes
 * sense after its command call has succeeded. Failures reach the listener as code 0, and a server
 * timeout as code 1.
 */
package com.ralrizo.elock.model;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.QueryRemoteResultBean;
import com.ralrizo.elock.bean.QuerySwitchResultBean;
import com.ralrizo.elock.bean.QuerySwitchStatusBean;
import com.ralrizo.elock.bean.RemotePowerBean;
import com.ralrizo.elock.contract.PowerSwitchActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.fragment.PowerSwitchFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class PowerSwitchActivityModel implements PowerSwitchActivityContract.Model {

	private String hardwareId;
	private String switchId;
	private String queryType;
	/**
	 * Last power state read by querySwitchResult: true for "On" and false for "Off"; any other
	 * value leaves it unchanged.
	 */
	private boolean isSwitch;
	/**
	 * This class's own methods never read or change this value; it is only reached through its
	 * accessors.
	 */
	private int queryTime = 0;
	/**
	 * Operation id from the last successful querySwitchStatus, which querySwitchResult sends back;
	 * it stays null until that call succeeds.
	 */
	private String statusOperationId;
	/**
	 * Shared by remotePowerOn and remotePowerOff: whichever succeeded last overwrites it, and both
	 * result queries read it, so each result query must follow the command it checks.
	 */
	private String remoteOperationId;

	@Override
	public String[] getTabTitle() {
		// Seven labels, in the same order as the seven fragments that getFragmentList builds, so a
		// tab index matches its page.
		String[] tabTitle = new String[]{ValuesUtils.getString(R.string.power_switch_tab_today),
				ValuesUtils.getString(R.string.power_switch_tab_yesterday),
				ValuesUtils.getString(R.string.power_switch_tab_before_yesterday),
				ValuesUtils.getString(R.string.power_switch_tab_three_day),
				ValuesUtils.getString(R.string.power_switch_tab_four_day),
				ValuesUtils.getString(R.string.power_switch_tab_five_day),
				ValuesUtils.getString(R.string.power_switch_tab_six_day)};
		return tabTitle;
	}

	@Override
	public ArrayList<Fragment> getFragmentList() {
		ArrayList<Fragment> fragmentList = new ArrayList<>();
		// One Bundle is built once and given to all seven fragments, so every page gets the same
		// arguments.
		Bundle mBundle = new Bundle();
		// The value stored under the "hardwareId" key is the switch id, not getHardwareId().
		mBundle.putString("hardwareId",getSwitchId());
		// The count of 7 must stay in step with the seven titles from getTabTitle.
		for (int i = 0; i < 7; i++) {
			PowerSwitchFragment fragment = new PowerSwitchFragment();
			fragment.setArguments(mBundle);
			fragmentList.add(fragment);
		}
		return fragmentList;
	}

	@Override
	public String getHardwareId() {
		return hardwareId;
	}

	@Override
	public void setHardwareId(String hardwareId) {
		this.hardwareId = hardwareId;
	}

	@Override
	public String getSwitchId() {
		return switchId;
	}

	@Override
	public void setSwitchId(String switchId) {
		this.switchId = switchId;
	}

	@Override
	public boolean isSwitch() {
		return isSwitch;
	}

	@Override
	public void setSwitch(boolean aSwitch) {
		isSwitch = aSwitch;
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
	public String getQueryType() {
		return queryType;
	}

	@Override
	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	/**
	 * Step one of a status read: posts the switch id and hardware id. On success it stores the
	 * returned operation id before notifying the listener, so a querySwitchResult started from
	 * callBackSuccess already sees the new id.
	 */
	@Override
	public void querySwitchStatus(IHttpCallBackListener callBackListener) {
		HashMap<String, Object> mapRequestBody = new HashMap<>();
		mapRequestBody.put("id", getSwitchId());
		mapRequestBody.put("hardwareId", getHardwareId());
		RetrofitUtils.getApiService().querySwitchStatus(RequestBodyUtils.convertMapToBody(mapRequestBody)).enqueue(new RetrofitCallBack<QuerySwitchStatusBean>() {
			@Override
			public void onRequestSuccess(QuerySwitchStatusBean responseData) {
				if (responseData.isSuccess()) {
					statusOperationId = responseData.getData().getOperation().getOperationId();
					callBackListener.callBackSuccess();
				}else {
					callBackListener.callBackFail(0);
				}
			}
		});
	}

	/**
	 * Step two: asks for the outcome of statusOperationId with requestType 3. Status "success"
	 * updates isSwitch from powerStatus and reports success, "timeout" gives code 1, and any other
	 * status or an unsuccessful reply gives code 0.
	 */
	@Override
	public void querySwitchResult(IHttpCallBackListener callBackListener) {
		HashMap<String, Object> mapRequestBody = new HashMap<>();
		mapRequestBody.put("requestType", 3);
		mapRequestBody.put("operationId", statusOperationId);
		mapRequestBody.put("hardwareId", getHardwareId());
		RetrofitUtils.getApiService().querySwitchResult(RequestBodyUtils.convertMapToBody(mapRequestBody)).enqueue(new RetrofitCallBack<QuerySwitchResultBean>() {
			@Override
			public void onRequestSuccess(QuerySwitchResultBean responseData) {
				if (responseData.isSuccess()) {
					if (responseData.getData().getOperationStatus().equals("success")){
						// setSwitch runs before callBackSuccess, so the listener reads the fresh
						// state; a powerStatus other than "Off" or "On" still counts as success
						// but keeps the old value.
						if (responseData.getData().getResultDetails().getPowerStatus().equals("Off")){
							setSwitch(false);
						}else if (responseData.getData().getResultDetails().getPowerStatus().equals("On")){
							setSwitch(true);
						}
						callBackListener.callBackSuccess();
					}else if (responseData.getData().getOperationStatus().equals("timeout")){
						callBackListener.callBackFail(1);
					}else {
						callBackListener.callBackFail(0);
					}
				}else {
					callBackListener.callBackFail(0);
				}
			}
		});
	}

	/**
	 * Sends the off command and keeps the returned operation id for queryRemotePowerOffResult; the
	 * id is stored before the listener runs.
	 */
	@Override
	public void remotePowerOff(IHttpCallBackListener callBackListener) {
		HashMap<String, Object> mapRequestBody = new HashMap<>();
		mapRequestBody.put("id", getSwitchId());
		mapRequestBody.put("hardwareId", getHardwareId());
		RetrofitUtils.getApiService().remotePowerOff(RequestBodyUtils.convertMapToBody(mapRequestBody)).enqueue(new RetrofitCallBack<RemotePowerBean>() {
			@Override
			public void onRequestSuccess(RemotePowerBean responseData) {
				if (responseData.isSuccess()) {
					remoteOperationId = responseData.getData().getOperation().getOperationId();
					callBackListener.callBackSuccess();
				}else {
					callBackListener.callBackFail(0);
				}
			}
		});
	}

	/**
	 * Sends the on command and keeps the returned operation id for queryRemotePowerOnResult,
	 * storing it before the listener runs.
	 */
	@Override
	public void remotePowerOn(IHttpCallBackListener callBackListener) {
		HashMap<String, Object> mapRequestBody = new HashMap<>();
		mapRequestBody.put("id", getSwitchId());
		mapRequestBody.put("hardwareId", getHardwareId());
		RetrofitUtils.getApiService().remotePowerOn(RequestBodyUtils.convertMapToBody(mapRequestBody)).enqueue(new RetrofitCallBack<RemotePowerBean>() {
			@Override
			public void onRequestSuccess(RemotePowerBean responseData) {
				if (responseData.isSuccess()) {
					remoteOperationId = responseData.getData().getOperation().getOperationId();
					callBackListener.callBackSuccess();
				}else {
					callBackListener.callBackFail(0);
				}
			}
		});
	}

	/**
	 * Checks the off command through remoteOperationId with requestType 2. Success needs both
	 * operation status "success" and powerStatus "Off"; an operation that finished with the power
	 * still on gives code 0. Unlike querySwitchResult, it does not update isSwitch.
	 */
	@Override
	public void queryRemotePowerOffResult(IHttpCallBackListener callBackListener) {
		HashMap<String, Object> mapRequestBody = new HashMap<>();
		mapRequestBody.put("requestType", 2);
		mapRequestBody.put("operationId", remoteOperationId);
		mapRequestBody.put("hardwareId", getHardwareId());
		RetrofitUtils.getApiService().queryRemoteOffResult(RequestBodyUtils.convertMapToBody(mapRequestBody)).enqueue(new RetrofitCallBack<QueryRemoteResultBean>() {
			@Override
			public void onRequestSuccess(QueryRemoteResultBean responseData) {
				if (responseData.isSuccess()) {
					if (responseData.getData().getOperationStatus().equals("success")) {
						if (responseData.getData().getResultDetails().getPowerStatus().equals("Off")) {
							callBackListener.callBackSuccess();
						} else {
							callBackListener.callBackFail(0);
						}
					} else if (responseData.getData().getOperationStatus().equals("timeout")) {
						callBackListener.callBackFail(1);
					} else {
						callBackListener.callBackFail(0);
					}
				}else {
					callBackListener.callBackFail(0);
				}
			}
		});
	}

	/**
	 * Mirror of the off check, using requestType 1 and expecting "On". For example, status
	 * "success" with powerStatus "Off" gives code 0, and status "timeout" gives code 1.
	 */
	@Override
	public void queryRemotePowerOnResult(IHttpCallBackListener callBackListener) {
		HashMap<String, Object> mapRequestBody = new HashMap<>();
		mapRequestBody.put("requestType", 1);
		mapRequestBody.put("operationId", remoteOperationId);
		mapRequestBody.put("hardwareId", getHardwareId());
		RetrofitUtils.getApiService().queryRemoteOnResult(RequestBodyUtils.convertMapToBody(mapRequestBody)).enqueue(new RetrofitCallBack<QueryRemoteResultBean>() {
			@Override
			public void onRequestSuccess(QueryRemoteResultBean responseData) {
				if (responseData.isSuccess()) {
					if (responseData.getData().getOperationStatus().equals("success")) {
						if (responseData.getData().getResultDetails().getPowerStatus().equals("On")) {
							callBackListener.callBackSuccess();
						} else {
							callBackListener.callBackFail(0);
						}
					} else if (responseData.getData().getOperationStatus().equals("timeout")) {
						callBackListener.callBackFail(1);
					} else {
						callBackListener.callBackFail(0);
					}
				}else {
					callBackListener.callBackFail(0);
				}
			}
		});
	}
}
