/*
 * Holds the state of one room's check-in screen and runs the network requests behind it. Each
 * request method builds a small map and turns it into a request body. It enqueues the call through
 * the shared API service, stores results in this model's fields on a response, and then calls the
 * listener's success or fail hook. The record request fills the guest fields and
 * roomCheckinRecordId, which the checkout and key-list requests then send. The key list feeds
 * logoutKey, whose hardwareId and operationId in turn feed queryLockStatus, so the calls need the
 * order record, keys, key return, status polling.
 */
package com.ralrizo.elock.model;

import android.util.ArrayMap;

import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.CheckInKeyListBean;
import com.ralrizo.elock.bean.CheckInRecordBean;
import com.ralrizo.elock.bean.CheckOutBean;
import com.ralrizo.elock.bean.QueryUnlockStatusBean;
import com.ralrizo.elock.bean.ReturnKeyBean;
import com.ralrizo.elock.contract.CheckInManageContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;
import com.ralrizo.elock.util.ValuesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CheckInManageModel implements CheckInManageContract.Model {
    /**
     * The defaults of 0 and empty text stay in place until a setter or a response replaces them;
     * getRoomCheckInRecordData sends roomId exactly as stored.
     */
    private int roomId = 0;
    private String room = "";
    private long checkinTime = 0;
    private long checkoutTime = 0;
    private String clientName = "";
    private String phoneNumber = "";
    private String idNumber = "";
    /**
     * Set only from the first row of a record response or through its setter; the checkout and
     * key-list requests send this value, so before a record has loaded they go out with 0.
     */
    private int roomCheckinRecordId = 0;
    private String hardwareId;
    private String operationId;
    /**
     * The model only stores this count and resets it to 0 when a key return succeeds; no method
     * here increments it.
     */
    private int queryTime = 0;
    /**
     * Display labels, one per check-in record, rebuilt by setRecordList.
     */
    private List<String> recordList = new ArrayList<>();
    private List<CheckInRecordBean.RowsBean> rowsBeanList = new ArrayList<>();
    private List<CheckInKeyListBean.RowsBean> keyBeanList = new ArrayList<>();

    @Override
    public int getRoomId() {
        return roomId;
    }

    @Override
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    @Override
    public String getRoom() {
        return room;
    }

    @Override
    public void setRoom(String room) {
        this.room = room;
    }

    @Override
    public long getCheckinTime() {
        return checkinTime;
    }

    @Override
    public void setCheckinTime(long checkinTime) {
        this.checkinTime = checkinTime;
    }

    @Override
    public long getCheckoutTime() {
        return checkoutTime;
    }

    @Override
    public void setCheckoutTime(long checkoutTime) {
        this.checkoutTime = checkoutTime;
    }

    @Override
    public String getClientName() {
        return clientName;
    }

    @Override
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getIdNumber() {
        return idNumber;
    }

    @Override
    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    @Override
    public int getRoomCheckinRecordId() {
        return roomCheckinRecordId;
    }

    @Override
    public void setRoomCheckinRecordId(int roomCheckinRecordId) {
        this.roomCheckinRecordId = roomCheckinRecordId;
    }

    @Override
    public List<String> getRecordList() {
        return recordList;
    }

    @Override
    public void setRecordList(List<CheckInRecordBean.RowsBean> list) {
        // Only the size of the input is used: each row yields the resource text followed by its
        // 1-based position, so three rows give that text with 1, 2 and 3 appended. Clearing first
        // stops labels from piling up across reloads.
        recordList.clear();
        for (int i = 0; i < list.size(); i++) {
            recordList.add(ValuesUtils.getString(R.string.checkIn_manage_tv) + (i + 1));
        }
    }

    @Override
    public List<CheckInRecordBean.RowsBean> getRowsBeanList() {
        return rowsBeanList;
    }

    @Override
    public void setRowsBeanList(List<CheckInRecordBean.RowsBean> list) {
        // Clears and refills the same list object, so anything holding the reference from
        // getRowsBeanList sees the new rows.
        rowsBeanList.clear();
        rowsBeanList.addAll(list);
    }

    @Override
    public List<CheckInKeyListBean.RowsBean> getKeyBeanList() {
        return keyBeanList;
    }

    @Override
    public void setKeyBeanList(List<CheckInKeyListBean.RowsBean> list) {
        keyBeanList.clear();
        // The input must be non-null; an empty list just leaves the cleared list empty.
        if (list.size() != 0) {
            keyBeanList.addAll(list);
        }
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
    public void getRoomCheckInRecordData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", getRoomId());
        Call<CheckInRecordBean> call = RetrofitUtils.getApiService().getCheckInRecordData(RequestBodyUtils.convertMapToBody(map));
        call.enqueue(new RetrofitCallBack<CheckInRecordBean>() {
            @Override
            public void onRequestSuccess(CheckInRecordBean checkInRecordBean) {
                if (checkInRecordBean.isSuccess()) {
                    // An empty row list on a successful response reports fail code 0, while an
                    // unsuccessful response reports 1, so callers can tell an empty result from a
                    // server-side failure.
                    if (checkInRecordBean.getRows().size() == 0) {
                        callBackListener.callBackFail(0);
                    } else {
                        // Rows and labels come from the same response, so index i in both lists
                        // refers to the same record.
                        setRowsBeanList(checkInRecordBean.getRows());
                        setRecordList(checkInRecordBean.getRows());
                        // Only the first row fills the detail fields and the record id that the
                        // later checkout and key requests use.
                        setCheckinTime(checkInRecordBean.getRows().get(0).getEstimatedCheckinTime());
                        setCheckoutTime(checkInRecordBean.getRows().get(0).getEstimatedCheckoutTime());
                        setClientName(checkInRecordBean.getRows().get(0).getCustomerName());
                        setIdNumber(checkInRecordBean.getRows().get(0).getIdentityNumber());
                        setPhoneNumber(checkInRecordBean.getRows().get(0).getPhoneNumber());
                        setRoomCheckinRecordId(checkInRecordBean.getRows().get(0).getId());
                        callBackListener.callBackSuccess();
                    }
                } else {
                    callBackListener.callBackFail(1);
                }
            }
        });
    }

    @Override
    public void getCheckOutData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        // Sends whatever record id is stored, so getRoomCheckInRecordData must have succeeded
        // first for a real id to go out.
        map.put("roomCheckinRecordId", getRoomCheckinRecordId());

        Call<CheckOutBean> call = RetrofitUtils.getApiService().getCheckOutData(RequestBodyUtils.convertMapToBody(map));
        call.enqueue(new RetrofitCallBack<CheckOutBean>() {
            @Override
            public void onRequestSuccess(CheckOutBean checkOutBean) {
                if (checkOutBean.isSuccess()) {
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void getRoomCheckInKeyListData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomCheckinRecordId", getRoomCheckinRecordId());

        Call<CheckInKeyListBean> call = RetrofitUtils.getApiService().getCheckInKeyListData(RequestBodyUtils.convertMapToBody(map));
        call.enqueue(new RetrofitCallBack<CheckInKeyListBean>() {
            @Override
            public void onRequestSuccess(CheckInKeyListBean bean) {
                if (bean.isSuccess()) {
                    // Replaces the stored keys even with an empty list, so a record with no keys
                    // leaves keyBeanList empty.
                    setKeyBeanList(bean.getRows());
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void logoutKey(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new ArrayMap<>();
        // Uses only the first stored key; the key list must be non-empty or get(0) throws before
        // any request is sent.
        map.put("keyId", getKeyBeanList().get(0).getId());
        Call<ReturnKeyBean> call = RetrofitUtils.getApiService().getReturnKeyData(RequestBodyUtils.convertMapToBody(map));
        call.enqueue(new RetrofitCallBack<ReturnKeyBean>() {
            @Override
            public void onRequestSuccess(ReturnKeyBean returnKeyBean) {
                // Success here is judged by a non-null data block rather than a success flag; the
                // returned hardware and operation ids are what queryLockStatus sends next.
                if (returnKeyBean.getData() != null) {
                    setHardwareId(returnKeyBean.getData().getHardwareId());
                    setOperationId(returnKeyBean.getData().getOperation().
                            getOperationId());
                    // Resetting the count starts a fresh status-polling run for the new operation.
                    setQueryTime(0);
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void queryLockStatus(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        // Reads the fields directly; both are null until logoutKey has succeeded once.
        map.put("operationId", operationId);
        map.put("hardwareId", hardwareId);
        Call<QueryUnlockStatusBean> call = RetrofitUtils.getApiService().queryUnlockStatus(RequestBodyUtils.convertMapToBody(map));
        call.enqueue(new RetrofitCallBack<QueryUnlockStatusBean>() {
            @Override
            public void onRequestSuccess(QueryUnlockStatusBean bean) {
                if (bean.isSuccess()) {
                    // "success" calls the success hook, while "timeout" and "failed" both give
                    // fail code 1. Any other status gives 0, as does an unsuccessful response.
                    // equals is called on the status itself, so the response must carry one.
                    if (bean.getData().getOperationStatus().equals("success")) {
                        callBackListener.callBackSuccess();
                    } else if (bean.getData().getOperationStatus().equals("timeout")) {
                        callBackListener.callBackFail(1);
                    } else if (bean.getData().getOperationStatus().equals("failed")) {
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
