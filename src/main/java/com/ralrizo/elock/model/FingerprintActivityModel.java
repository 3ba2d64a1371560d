/*
 * Collects the settings for a fingerprint request on a lock (holder name, valid time window, a
 * level flag), sends them, and then polls the resulting operation's status. The time helpers set
 * startTime and endTime as epoch milliseconds while returning display strings. The open request
 * sends those two values and stores the returned operationId, and the status query sends that id
 * with the lock hardware id. A window must therefore be chosen and getOpenFingerprintModeData must
 * succeed before getQueryLockStatusData has an id to check.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.TimeUtils;
import com.ralrizo.elock.bean.FingerprintBean;
import com.ralrizo.elock.bean.QueryUnlockStatusBean;
import com.ralrizo.elock.contract.FingerprintActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class FingerprintActivityModel implements FingerprintActivityContract.Model {

    /**
     * Zero means not yet read; the first getCurrentTime call fixes the value, so the start and end
     * defaults share one base.
     */
    private long currentTime = 0;
    private long startTime = 0;
    private long endTime = 0;
    private String userName = "";
    private String room;
    private String lockId;
    private String lockHardwareId;
    private String operationId;
    private boolean level = false;
    /**
     * Only stored and returned; none of the request methods in this class reads or changes it.
     */
    private int queryTime = 0;

    @Override
    public long getCurrentTime() {
        // Because the value is cached, the default end is exactly 86,400,000 ms (one day) after
        // the default start, however much time passes between the two calls.
        if (currentTime == 0) {
            currentTime = System.currentTimeMillis();
        }
        return currentTime;
    }

    @Override
    public String getStartTimeDate() {
        startTime = getCurrentTime();
        String date = TimeUtils.millis2String(startTime);
        // Cuts the last three characters, which for a pattern ending in HH:mm:ss drops the ":ss"
        // seconds; startTime itself keeps full precision.
        return date.substring(0, date.length() - 3);
    }

    @Override
    public String getEndTimeDate() {
        endTime = getCurrentTime() + 24 * 60 * 60 * 1000;
        String date = TimeUtils.millis2String(endTime);
        return date.substring(0, date.length() - 3);
    }

    @Override
    public String startDate2String(Date date) {
        // A picked date replaces the window start; its display string is trimmed the same way as
        // the defaults.
        startTime = TimeUtils.date2Millis(date);
        String time = TimeUtils.date2String(date);
        return time.substring(0, time.length() - 3);
    }

    @Override
    public String endDate2String(Date date) {
        endTime = TimeUtils.date2Millis(date);
        String time = TimeUtils.date2String(date);
        return time.substring(0, time.length() - 3);
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    @Override
    public long getEndTime() {
        return endTime;
    }

    @Override
    public Calendar getCalendar(long millTime) {
        // The dash-only pattern lets one split yield six numeric parts in the order year, month,
        // day, hour, minute, second.
        DateFormat date = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        String mill = TimeUtils.millis2String(millTime, date);
        String[] arrayTime = mill.split("-");
        int[] arr = new int[arrayTime.length];
        for (int i = 0; i < arrayTime.length; i++) {
            arr[i] = Integer.parseInt(arrayTime[i]);
        }
        Calendar ca = Calendar.getInstance();
        // Calendar months are zero-based
        ca.set(arr[0], arr[1] - 1, arr[2], arr[3], arr[4], arr[5]);
        return ca;
    }

    @Override
    public String getOneMonthDate() {
        // The L suffix forces long arithmetic: 30 days is 2,592,000,000 ms, beyond the int maximum
        // of 2,147,483,647, so an int product would overflow. Each preset counts from startTime,
        // not the current time, so a start must be set first or the end is measured from 0.
        endTime = startTime + 30L * 24 * 60 * 60 * 1000;
        String date = TimeUtils.millis2String(endTime);
        return date.substring(0, date.length() - 3);
    }

    @Override
    public String getHalfYearDate() {
        endTime = startTime + 183L * 24 * 60 * 60 * 1000;
        String date = TimeUtils.millis2String(endTime);
        return date.substring(0, date.length() - 3);
    }

    @Override
    public String getOneYearDate() {
        endTime = startTime + 365L * 24 * 60 * 60 * 1000;
        String date = TimeUtils.millis2String(endTime);
        return date.substring(0, date.length() - 3);
    }

    @Override
    public String getForeverDate() {
        // Three 365-day years: 94,608,000,000 ms after startTime.
        endTime = startTime + 365L * 24 * 60 * 60 * 1000 * 3;
        String date = TimeUtils.millis2String(endTime);
        return date.substring(0, date.length() - 3);
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setLevel(boolean level) {
        this.level = level;
    }

    @Override
    public boolean getLevel() {
        return level;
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
    public String getLockId() {
        return lockId;
    }

    @Override
    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    @Override
    public String getLockHardwareId() {
        return lockHardwareId;
    }

    @Override
    public void setLockHardwareId(String lockHardwareId) {
        this.lockHardwareId = lockHardwareId;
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
    public void getOpenFingerprintModeData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("lockId", getLockId());
        map.put("validStart", getStartTime());
        map.put("validUntil", getEndTime());
        map.put("holder", getUserName());
        // level goes out as the canOpenAntilock flag; startTime and endTime are sent as raw
        // milliseconds, not as the trimmed strings.
        map.put("canOpenAntilock", getLevel());

        Call<FingerprintBean> call = RetrofitUtils.getApiService().getOpenFingerprintData(RequestBodyUtils.convertMapToBody(map));
        call.enqueue(new RetrofitCallBack<FingerprintBean>() {
            @Override
            public void onRequestSuccess(FingerprintBean fingerprintBean) {
                if (fingerprintBean.isSuccess()) {
                    // The stored operationId is what getQueryLockStatusData sends next; a failed
                    // response leaves the previous id in place.
                    setOperationId(fingerprintBean.getData().getOperationId());
                    callBackListener.callBackSuccess();
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void getQueryLockStatusData(final IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("operationId", getOperationId());
        map.put("hardwareId", getLockHardwareId());

        Call<QueryUnlockStatusBean> call = RetrofitUtils.getApiService().queryUnlockStatus(RequestBodyUtils.convertMapToBody(map));
        call.enqueue(new RetrofitCallBack<QueryUnlockStatusBean>() {
            @Override
            public void onRequestSuccess(QueryUnlockStatusBean bean) {
                if (bean.isSuccess()) {
                    // "success" calls the success hook and "timeout" gives fail code 1. Every
                    // other status, including "failed", gives 0, the same code as an unsuccessful
                    // response.
                    if (bean.getData().getOperationStatus().equals("success")) {
                        callBackListener.callBackSuccess();
                    } else if (bean.getData().getOperationStatus().equals("timeout")) {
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
