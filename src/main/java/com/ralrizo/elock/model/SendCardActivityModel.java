/*
 * Collects the validity window, holder name, card number and lock for an online card, sends the
 * card to the server, and then polls whether the lock applied it. The date helpers work as in the
 * scan-code model: each formats a time for display and stores it in startTime or endTime, which
 * sendCardData then sends as strings. A successful sendCardData keeps the returned operationId.
 * queryLockStatus sends it with the lock hardware id set by the caller, so it only makes sense
 * after a send has succeeded.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.TimeUtils;
import com.ralrizo.elock.bean.QueryUnlockStatusBean;
import com.ralrizo.elock.bean.SendOnlineCardBean;
import com.ralrizo.elock.contract.SendCardActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;
import com.ralrizo.elock.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SendCardActivityModel implements SendCardActivityContract.Model {

    private long currentTime;
    private long startTime;
    private long endTime;
    private String userName;
    private String cardNumber;
    private boolean level;
    private String lockId;
    private String room;
    private String operationId;
    private String lockHardwareId;
    /**
     * Held for the caller only; nothing here reads it apart from the getter.
     */
    private int queryTime;

    public SendCardActivityModel() {
        currentTime = 0;
        startTime = 0;
        endTime = 0;
        // Name and card number start empty rather than null, so sendCardData can read them before
        // the setters have run.
        userName = "";
        cardNumber = "";
        level = false;
        queryTime = 0;
    }

    @Override
    public long getCurrentTime() {
        // Fixed lazily on first use, so every default start and end derived from it refers to one
        // moment.
        if (currentTime == 0) {
            currentTime = System.currentTimeMillis();
        }
        return currentTime;
    }

    @Override
    public String getStartTimeDate() {
        startTime = getCurrentTime();
        String mStageStr = TimeUtils.millis2String(startTime);
        // Trims the trailing three characters of the default formatted string, the :ss part,
        // leaving minute precision for display.
        return mStageStr.substring(0, mStageStr.length() - 3);
    }

    @Override
    public String getEndTimeDate() {
        // The default end is 86400000 ms, one day, after that same moment.
        endTime = getCurrentTime() + 86400000L;
        String mEndStr = TimeUtils.millis2String(endTime);
        return mEndStr.substring(0, mEndStr.length() - 3);
    }

    @Override
    public String startDate2String(Date startDate) {
        // A picked date replaces startTime, so the presets called afterwards count from it.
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
        // For a time of 09:05:07 the last three fields are 09, 05 and 07, which parse to 9, 5 and
        // 7; the month field is reduced by one below for Calendar.
        String[] timeFields = TimeUtils.millis2String(date, new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")).split("-");
        int[] calendarPara = new int[timeFields.length];
        for (int i = 0; i < timeFields.length; i++) {
            calendarPara[i] = Integer.parseInt(timeFields[i]);
        }
        calendar.set(calendarPara[0], calendarPara[1] - 1, calendarPara[2], calendarPara[3], calendarPara[4], calendarPara[5]);
        return calendar;
    }

    @Override
    public String getOneMonthDate() {
        // Adds 30 days in milliseconds to startTime; while no start has been set it is still 0,
        // and the end lands 30 days after the epoch.
        endTime = startTime + 2592000000L;
        String mEndStr = TimeUtils.millis2String(endTime);
        return mEndStr.substring(0, mEndStr.length() - 3);
    }

    @Override
    public String getHalfYearDate() {
        // 183 days.
        endTime = startTime + 15811200000L;
        String mEndStr = TimeUtils.millis2String(endTime);
        return mEndStr.substring(0, mEndStr.length() - 3);
    }

    @Override
    public String getOneYearDate() {
        // 365 days.
        endTime = startTime + 31536000000L;
        String mEndStr = TimeUtils.millis2String(endTime);
        return mEndStr.substring(0, mEndStr.length() - 3);
    }

    @Override
    public String getForeverDate() {
        // Three times 365 days.
        endTime = startTime + 31536000000L * 3;
        String mEndStr = TimeUtils.millis2String(endTime);
        return mEndStr.substring(0, mEndStr.length() - 3);
    }

    @Override
    public String getUserName() {
        return userName;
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
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    @Override
    public String getCardNumber() {
        return cardNumber;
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
    public String getLockHardwareId() {
        return lockHardwareId;
    }

    @Override
    public void setLockHardwareId(String lockHardwareId) {
        this.lockHardwareId = lockHardwareId;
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
    public void sendCardData(IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("lockId", getLockId());
        map.put("room", getRoom());
        map.put("validStart", String.valueOf(getStartTime()));
        map.put("validUntil", String.valueOf(getEndTime()));
        map.put("holder", getUserName());
        map.put("canOpenAntilock", getLevel());
        // The card number is passed through StringUtils.str2HexStr before sending, and subType is
        // a fixed 4.
        map.put("cardNumber", StringUtils.str2HexStr(getCardNumber()));
        map.put("subType", 4);
        RetrofitUtils.getApiService().getSendOnlineCardData(RequestBodyUtils.convertMapToBody(map)).enqueue(new RetrofitCallBack<SendOnlineCardBean>() {
            @Override
            public void onRequestSuccess(SendOnlineCardBean cardBean) {
                if (cardBean.isSuccess()) {
                    // Kept for queryLockStatus, which needs it to ask about this same operation.
                    operationId = cardBean.getData().getOperationId();
                    callBackListener.callBackSuccess();
                } else {
                    // Error code 40000 is reported as code 1, and any other failure as 0.
                    if (cardBean.getErrorCode() == 40000) {
                        callBackListener.callBackFail(1);
                    } else {
                        callBackListener.callBackFail(0);
                    }
                }
            }
        });
    }

    @Override
    public void queryLockStatus(IHttpCallBackListener callBackListener) {
        Map<String, Object> map = new HashMap<>();
        // requestType is a fixed 2; hardwareId comes from setLockHardwareId rather than from the
        // send reply.
        map.put("requestType", 2);
        map.put("operationId", operationId);
        map.put("hardwareId", getLockHardwareId());
        RetrofitUtils.getApiService().queryUnlockStatus(RequestBodyUtils.convertMapToBody(map)).enqueue(
                new RetrofitCallBack<QueryUnlockStatusBean>() {
                    @Override
                    public void onRequestSuccess(QueryUnlockStatusBean queryUnlockStatusBean) {
                        if (queryUnlockStatusBean.isSuccess()) {
                            // Only success and timeout are told apart: timeout gives code 1, while
                            // any other status such as failed, or an unsuccessful reply, gives
                            // code 0.
                            if (queryUnlockStatusBean.getData().getOperationStatus().equals("success")) {
                                callBackListener.callBackSuccess();
                            } else if (queryUnlockStatusBean.getData().getOperationStatus().equals("timeout")) {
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
}
