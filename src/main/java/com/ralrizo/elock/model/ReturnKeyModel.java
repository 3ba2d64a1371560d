/*
 * Drives returning the keys issued for one room check-in and then checking the room out.
 * getRoomCheckInKeyListData fetches the keys for roomCheckInRecordId and turns each row into a
 * KeyBean for display, and position selects one of them. logoutKey deregisters the selected key
 * and stores the hardwareId and operationId from the reply; queryLockStatus then sends both to
 * learn whether the lock carried out that operation. getCheckOutData closes the check-in record.
 * Every request answers through IHttpCallBackListener, and the list, position and ids are shared
 * state, so the calls must follow this order.
 */
package com.ralrizo.elock.model;

import android.util.ArrayMap;

import com.ralrizo.elock.bean.CheckInKeyListBean;
import com.ralrizo.elock.bean.CheckOutBean;
import com.ralrizo.elock.bean.KeyBean;
import com.ralrizo.elock.bean.QueryUnlockStatusBean;
import com.ralrizo.elock.bean.ReturnKeyBean;
import com.ralrizo.elock.contract.ReturnKeyContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;
import com.ralrizo.elock.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnKeyModel implements ReturnKeyContract.Model {

    private int roomCheckInRecordId;
    private String hardwareId;
    private String operationId;
    /**
     * Only stored and returned here; no method in this class reads or changes it apart from the
     * setter.
     */
    private int queryTime;
    private int position;
    /**
     * Display list rebuilt in place by setKeyBeanList; getKeyBeanList returns this same object, so
     * callers see it change after each fetch.
     */
    private List<KeyBean> keyBeanList;

    public ReturnKeyModel() {
        queryTime = 0;
        position = 0;
        keyBeanList = new ArrayList<>();
    }

    @Override
    public int getRoomCheckInRecordId() {
        return roomCheckInRecordId;
    }

    @Override
    public void setRoomCheckInRecordId(int roomCheckInRecordId) {
        this.roomCheckInRecordId = roomCheckInRecordId;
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
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public List<KeyBean> getKeyBeanList() {
        return keyBeanList;
    }

    private String keyProcess(CheckInKeyListBean.RowsBean rowsBean, int type) {
        // Any type other than 2, 3, 6 and 7 keeps this dash placeholder.
        String key = "-";
        switch (type) {
            case 2://卡
            case 3:
                // The card number getter's result is cast to String, so at run time it must hold a
                // String or null.
                key = (String) rowsBean.getCardNumber();
                break;
            case 6:
                // masked password: first and last character only
                String str = rowsBean.getPassword();
                // A password such as 123456 becomes 1****6; the password needs at least one
                // character for these substrings.
                key = str.substring(0, 1) + "****" + str.substring(str.length() - 1, str.length());
                break;
            case 7:
                key = rowsBean.getPhoneNumber();
                break;
        }
        return key;
    }

    @Override
    public void setKeyBeanList(List<CheckInKeyListBean.RowsBean> rowsBeanList) {
        // Clearing first means a reply with no rows leaves an empty list rather than the previous
        // keys.
        keyBeanList.clear();
        if (rowsBeanList.size() != 0) {
            for (int i = 0; i < rowsBeanList.size(); i++) {
                KeyBean keyBean = new KeyBean();
                keyBean.setId(rowsBeanList.get(i).getId());
                // The numeric type goes through StringUtils.transform for the label, while
                // keyProcess formats the detail from the same type.
                keyBean.setKeyType(StringUtils.transform(rowsBeanList.get(i).getType()));
                keyBean.setKeyInfo(keyProcess(rowsBeanList.get(i), rowsBeanList.get(i).getType()));
                // Every freshly loaded key starts with status 1; updateStatus later changes the
                // entry at position.
                keyBean.setStatus(1);

                keyBeanList.add(keyBean);
            }
        }
    }

    @Override
    public void updateStatus(int status) {
        // Acts on the entry at position, so position must be within the current list.
        keyBeanList.get(getPosition()).setStatus(status);
    }

    @Override
    public void getRoomCheckInKeyListData(IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomCheckinRecordId", getRoomCheckInRecordId());
        RetrofitUtils.getApiService().getCheckInKeyListData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<CheckInKeyListBean>() {
            @Override
            public void onRequestSuccess(CheckInKeyListBean checkInKeyListBean) {
                if (checkInKeyListBean.isSuccess()) {
                    setKeyBeanList(checkInKeyListBean.getRows());
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void logoutKey(IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new ArrayMap<>();
        // The key id is taken from the entry at position in the list loaded earlier; calling this
        // before the list is filled fails on the index.
        map.put("keyId", keyBeanList.get(getPosition()).getId());
        RetrofitUtils.getApiService().getReturnKeyData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<ReturnKeyBean>() {
            @Override
            public void onRequestSuccess(ReturnKeyBean returnKeyBean) {
                // Success is judged by the presence of data rather than by a success flag; the two
                // ids kept here are what queryLockStatus sends.
                if (returnKeyBean.getData() != null) {
                    setHardwareId(returnKeyBean.getData().getHardwareId());
                    setOperationId(returnKeyBean.getData().getOperation().getOperationId());
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void queryLockStatus(IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("operationId", operationId);
        map.put("hardwareId", hardwareId);
        RetrofitUtils.getApiService().queryUnlockStatus(RequestBodyUtils.convertMapToBody(map)).enqueue(
                new RetrofitCallBack<QueryUnlockStatusBean>() {
                    @Override
                    public void onRequestSuccess(QueryUnlockStatusBean queryUnlockStatusBean) {
                        // Status success gives a success callback, timeout and failed both give
                        // code 1, and an unrecognised status or an unsuccessful reply gives code
                        // 0.
                        if (queryUnlockStatusBean.isSuccess()) {
                            if (queryUnlockStatusBean.getData().getOperationStatus().equals("success")) {
                                callBackListener.callBackSuccess();
                            } else if (queryUnlockStatusBean.getData().getOperationStatus().equals("timeout")) {
                                callBackListener.callBackFail(1);
                            } else if (queryUnlockStatusBean.getData().getOperationStatus().equals("failed")) {
                                callBackListener.callBackFail(1);
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        } else {
                            callBackListener.callBackFail(0);
                        }
                    }
                }
        );
    }

    @Override
    public void getCheckOutData(IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        // Uses the same check-in record id as the key list request.
        map.put("roomCheckinRecordId", getRoomCheckInRecordId());
        RetrofitUtils.getApiService().getCheckOutData(RequestBodyUtils.convertMapToBody(map)).enqueue(
                new RetrofitCallBack<CheckOutBean>() {
                    @Override
                    public void onRequestSuccess(CheckOutBean checkOutBean) {
                        if (checkOutBean.isSuccess()) {
                            callBackListener.callBackSuccess();
                        } else {
                            callBackListener.callBackFail(0);
                        }
                    }
                }
        );
    }
}
