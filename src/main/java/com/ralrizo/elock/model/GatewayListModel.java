/*
 * Keeps the state for a gateway list screen: the fetched gateway rows, the position of the
 * selected gateway, an operation id and a query counter. getGatewayListData loads the gateways of
 * the project stored under "curProjectId" and resets the selection to the first row.
 * refreshGatewayStatus starts an operation on the selected gateway and stores the returned
 * operation id. queryGatewayStatus sends that id back to read the operation's outcome, so it needs
 * a successful refresh first. Each request reports through the listener: callBackSuccess, or
 * callBackFail with 1 for a timed-out operation and 0 for any other failure.
 */
package com.ralrizo.elock.model;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.ralrizo.elock.bean.GatewayListBean;
import com.ralrizo.elock.bean.QueryGatewayBean;
import com.ralrizo.elock.bean.RefreshGatewayBean;
import com.ralrizo.elock.contract.GatewayListContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GatewayListModel implements GatewayListContract.Model {
    /**
     * Position in dataList of the gateway used by refresh and query. It is reset to 0 on every
     * list load, and refresh or query on an empty list throws IndexOutOfBoundsException.
     */
    private int curGatewayIndex = 0;
    /**
     * Null until refreshGatewayStatus succeeds. Each later refresh overwrites it, so a query
     * always asks about the latest operation.
     */
    private String operationId;
    private int queryTime = 0;
    /**
     * The same list instance is kept and only its contents are replaced, so a reference returned
     * by getDataList sees later reloads.
     */
    private List<GatewayListBean.RowsBean> dataList = new ArrayList<>();

    @Override
    public int getCurGatewayIndex() {
        return curGatewayIndex;
    }

    @Override
    public void setCurGatewayIndex(int curGatewayIndex) {
        this.curGatewayIndex = curGatewayIndex;
    }

    @Override
    public String getOperationId() {
        return operationId;
    }

    @Override
    public void setOperationId(String operationId) {
        this.operationId = operationId;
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
    public List<GatewayListBean.RowsBean> getDataList() {
        // Returns the internal list itself, not a copy.
        return dataList;
    }

    @Override
    public void setDataList(List<GatewayListBean.RowsBean> dataList) {
        this.dataList.clear();
        // Blanks the online status of each incoming row. The rows are added by reference, so the
        // caller's row objects change too. A null argument throws NullPointerException here, after
        // the old contents were already cleared.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setOnlineStatus("");
        }
        this.dataList.addAll(dataList);
        Log.e("AAA", this.dataList.size() + "");
    }

    @Override
    public void getGatewayListData(IHttpCallBackListener callBackListener) {
        Map<String, Object> params = new HashMap<>();
        // The project id is the one HomeFragmentModel.switchHotel stores under the same key.
        params.put("projectId", SPUtils.getInstance().getLong("curProjectId"));
        params.put("offset", 0);
        // Only the first 200 gateways are requested.
        params.put("limit", 200);
        RetrofitUtils.getApiService().getGatewayList(RequestBodyUtils.convertMapToBody(params)).enqueue(new RetrofitCallBack<GatewayListBean>() {
            @Override
            public void onRequestSuccess(GatewayListBean listBean) {
                if (listBean.isSuccess()) {
                    setDataList(listBean.getRows());
                    // Reset because the previous index may point past the end of, or into a
                    // different row of, the new list.
                    setCurGatewayIndex(0);
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void refreshGatewayStatus(IHttpCallBackListener callBackListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", dataList.get(curGatewayIndex).getId());
        params.put("hardwareId", dataList.get(curGatewayIndex).getHardwareId());
        RetrofitUtils.getApiService().refreshGateway(RequestBodyUtils.convertMapToBody(params)).enqueue(new RetrofitCallBack<RefreshGatewayBean>() {
            @Override
            public void onRequestSuccess(RefreshGatewayBean listBean) {
                if (listBean.isSuccess()) {
                    // This id is what the next queryGatewayStatus call sends.
                    setOperationId(listBean.getData().getOperation().getOperationId());
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void queryGatewayStatus(IHttpCallBackListener callBackListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("requestType", 1);
        params.put("operationId", getOperationId());
        params.put("hardwareId", dataList.get(curGatewayIndex).getHardwareId());
        RetrofitUtils.getApiService().queryGatewayStatus(RequestBodyUtils.convertMapToBody(params)).enqueue(new RetrofitCallBack<QueryGatewayBean>() {
            @Override
            public void onRequestSuccess(QueryGatewayBean listBean) {
                if (listBean.isSuccess()) {
                    // "success" reports success, "timeout" reports failure code 1, and any other
                    // status reports 0. For example, a status of "pending" gives callBackFail(0).
                    if (listBean.getData().getOperationStatus().equals("success")) {
                        callBackListener.callBackSuccess();
                    } else if (listBean.getData().getOperationStatus().equals("timeout")) {
                        callBackListener.callBackFail(1);
                    } else {
                        callBackListener.callBackFail(0);
                    }
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

}
