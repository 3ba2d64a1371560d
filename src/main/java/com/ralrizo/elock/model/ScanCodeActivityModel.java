/*
 * Collects the validity window, the recipient and the lock for a scan-code key, then sends them to
 * the server. The date methods both format a time for display and store it in startTime or
 * endTime, so the last one called decides what sendScanCodeData sends. queryUser looks up the
 * recipient by phone number or email and keeps the found user id in holderId, which
 * sendScanCodeData includes, so a successful lookup is expected first. Results go back through
 * IHttpCallBackListener, with code 1 for specific failures and 0 for others.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.TimeUtils;
import com.ralrizo.elock.bean.QueryUserBean;
import com.ralrizo.elock.bean.SendQrcodeBean;
import com.ralrizo.elock.contract.ScanCodeActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ScanCodeActivityModel implements ScanCodeActivityContract.Model {

    private long currentTime;
    private long startTime;
    private long endTime;
    private String phoneNumber;
    private boolean level;
    private String lockId;
    private String room;
    private int holderId;

    public ScanCodeActivityModel() {
        currentTime = 0;
        startTime = 0;
        endTime = 0;
        level = false;
    }

    @Override
    public long getCurrentTime() {
        // Captured once and then reused, so the default start and end shown to the user come from
        // the same instant, exactly one day apart.
        if (currentTime == 0) {
            currentTime = System.currentTimeMillis();
        }
        return currentTime;
    }

    @Override
    public String getStartTimeDate() {
        startTime = getCurrentTime();
        String mStageStr = TimeUtils.millis2String(startTime);
        // Drops the last three characters; with the library's default pattern yyyy-MM-dd HH:mm:ss
        // that removes the colon and seconds, giving minute precision for display while startTime
        // keeps full milliseconds.
        return mStageStr.substring(0, mStageStr.length() - 3);
    }

    @Override
    public String getEndTimeDate() {
        // 86400000 ms is 24 × 3600 × 1000, one day after the captured time.
        endTime = getCurrentTime() + 86400000L;
        String mEndStr = TimeUtils.millis2String(endTime);
        return mEndStr.substring(0, mEndStr.length() - 3);
    }

    @Override
    public String startDate2String(Date startDate) {
        startTime = TimeUtils.date2Millis(startDate);
        String mStartStr = TimeUtils.date2String(startDate);
        return mStartStr.substring(0, mStartStr.length() - 3);
    }

    @Override
    public String endDate2String(Date endDate) {
        endTime = TimeUtils.date2Millis(endDate);
        String mEndStr = TimeUtils.date2String(endDate);
        return mEndStr.substring(0, mEndStr.length() - 3);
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
    public Calendar getCalendar(long date) {
        Calendar calendar = Calendar.getInstance();
        // Dashes in every position let a single split yield six numeric fields: year, month, day,
        // hour, minute, second.
        String[] timeFields = TimeUtils.millis2String(date, new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")).split("-");
        int[] calendarPara = new int[timeFields.length];
        for (int i = 0; i < timeFields.length; i++) {
            calendarPara[i] = Integer.parseInt(timeFields[i]);
        }
        // Calendar months are zero-based, hence the minus one; milliseconds are not set, so they
        // keep the value from Calendar.getInstance.
        calendar.set(calendarPara[0], calendarPara[1] - 1, calendarPara[2], calendarPara[3], calendarPara[4], calendarPara[5]);
        return calendar;
    }

    @Override
    public String getOneMonthDate() {
        // The presets count from startTime, not from now, so a start must be chosen first;
        // 2592000000 ms is 30 days.
        endTime = startTime + 2592000000L;
        String mEndStr = TimeUtils.millis2String(endTime);
        return mEndStr.substring(0, mEndStr.length() - 3);
    }

    @Override
    public String getHalfYearDate() {
        // 15811200000 ms is 183 days.
        endTime = startTime + 15811200000L;
        String mEndStr = TimeUtils.millis2String(endTime);
        return mEndStr.substring(0, mEndStr.length() - 3);
    }

    @Override
    public String getOneYearDate() {
        // 31536000000 ms is 365 days, with no leap-day allowance.
        endTime = startTime + 31536000000L;
        String mEndStr = TimeUtils.millis2String(endTime);
        return mEndStr.substring(0, mEndStr.length() - 3);
    }

    @Override
    public String getForeverDate() {
        // Three 365-day years, 1095 days after the start.
        endTime = startTime + 31536000000L * 3;
        String mEndStr = TimeUtils.millis2String(endTime);
        return mEndStr.substring(0, mEndStr.length() - 3);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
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
    public String getLockId() {
        return lockId;
    }

    @Override
    public void setLockId(String lockId) {
        this.lockId = lockId;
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
    public void queryUser(IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("identification", getPhoneNumber());
        map.put("offset", 0);
        map.put("limit", 1);
        RetrofitUtils.getApiService().getQueryUserData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<QueryUserBean>() {
            @Override
            public void onRequestSuccess(QueryUserBean data) {
                if (data.isSuccess()) {
                    if (data.getRows().size() != 0) {
                        // Only the first row is used; an empty result is reported as code 1 and a
                        // failed request as code 0.
                        holderId = data.getRows().get(0).getUserId();
                        callBackListener.callBackSuccess();
                    } else {
                        callBackListener.callBackFail(1);
                    }
                } else {
                    callBackListener.callBackFail(0);
                }
            }
        });
    }

    @Override
    public void sendScanCodeData(IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("lockId", getLockId());
        map.put("room", getRoom());
        map.put("validStart", String.valueOf(getStartTime()));
        map.put("validUntil", String.valueOf(getEndTime()));
        // holder is sent empty; the recipient is identified by holderId from queryUser, which
        // stays 0 if no lookup has succeeded.
        map.put("holder", "");
        map.put("holderId", holderId);
        map.put("canOpenAntilock", getLevel());
        // Any value containing @ is sent as an email address; everything else is sent as a phone
        // number with the fixed +86 country prefix.
        if (getPhoneNumber().contains("@")) {
            map.put("emailAddress", getPhoneNumber());
        } else {
            map.put("phoneCountry", "+86");
            map.put("phoneNumber", getPhoneNumber());
        }
        RetrofitUtils.getApiService().getSendRQcodeData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<SendQrcodeBean>() {
            @Override
            public void onRequestSuccess(SendQrcodeBean qrCodeBean) {
                if (qrCodeBean.isSuccess()) {
                    callBackListener.callBackSuccess();
                } else {
                    // Error code 40000 is passed on as code 1, and any other failure as code 0.
                    if (qrCodeBean.getErrorCode() == 40000) {
                        callBackListener.callBackFail(1);
                    } else {
                        callBackListener.callBackFail(0);
                    }
                }
            }
        });
    }
}
