/*
 * Keeps the form state for sending an online lock password and drives the send-then-confirm
 * exchange with the server. Date helpers and the fixed-length presets set the millisecond window
 * in startTime and endTime, and getRandomPassword proposes a six-digit code. Setters hold the
 * password, the recipient and the level flag. sendOnlinePassword posts all of these and keeps the
 * operation id the server returns; queryLockStatus then asks about that operation, so it must run
 * after a successful send. queryTime is only stored and returned for the caller.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ralrizo.elock.bean.QueryLockStatusBean;
import com.ralrizo.elock.bean.SendOnlinePasswordBean;
import com.ralrizo.elock.contract.OnlinePasswordFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class OnlinePasswordFragmentModel implements OnlinePasswordFragmentContract.Model {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Cached on first read, so the default start and end dates come from one fixed moment.
     */
    private long currentTime = 0L;
    private long startTime = 0L;
    private long endTime = 0L;
    private String password;
    private int queryTime = 0;

    private String phoneNumber = "";
    private boolean level = false;

    private String operationId;

    @Override
    public long getCurrentTime() {
        if (currentTime == 0L) {
            currentTime = System.currentTimeMillis();
        }
        return currentTime;
    }

    @Override
    public String getStartTimeDate() {
        startTime = getCurrentTime();
        String time = TimeUtils.millis2String(startTime);
        // Trimming three characters removes the seconds of the library's default pattern, giving
        // yyyy-MM-dd HH:mm.
        return time.substring(0, time.length() - 3);

    }

    @Override
    public String getEndTimeDate() {
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day past the cached time, and it fits in an
        // int.
        endTime = getCurrentTime() + (24 * 60 * 60 * 1000);
        String time = TimeUtils.millis2String(endTime);
        return time.substring(0, time.length() - 3);
    }

    @Override
    public String startDate2String(Date date) {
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
    public Calendar getCalendar(long milis) {
        // The hyphen-only pattern lets one split yield six integers, and the month is then reduced
        // by 1 because Calendar months start at 0.
        String dateTime = TimeUtils.millis2String(milis, new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"));
        String[] strings = dateTime.split("-");
        int[] intArray = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            intArray[i] = Integer.parseInt(strings[i]);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.set(intArray[0], intArray[1] - 1, intArray[2], intArray[3], intArray[4], intArray[5]);
        return calendar;
    }

    /**
     * The presets count from the current startTime, not from now, so they follow a start picked
     * earlier; 30 days is 30 × 86,400,000 = 2,592,000,000 ms.
     */
    @Override
    public String getOneMonthDate() {
        // 30 days
        endTime = startTime + 2592000000L;
        String time = TimeUtils.millis2String(endTime);
        return time.substring(0, time.length() - 3);
    }

    /**
     * 183 days is 183 × 86,400,000 = 15,811,200,000 ms after startTime.
     */
    @Override
    public String getHalfYearDate() {
        // 183 days
        endTime = startTime + 15811200000L;
        String time = TimeUtils.millis2String(endTime);
        return time.substring(0, time.length() - 3);
    }

    /**
     * 365 × 86,400,000 = 31,536,000,000 ms, so a leap day inside the window makes the end land one
     * calendar day before the same date a year on.
     */
    @Override
    public String getOneYearDate() {
        // 365 days
        endTime = startTime + 31536000000L;
        String time = TimeUtils.millis2String(endTime);
        return time.substring(0, time.length() - 3);
    }

    /**
     * The longest preset is 1,095 days, or 94,608,000,000 ms after startTime.
     */
    @Override
    public String getForeverDate() {
        // 3 * 365 days
        endTime = startTime + 94608000000L;
        String time = TimeUtils.millis2String(endTime);
        return time.substring(0, time.length() - 3);
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public String getRandomPassword() {
        String[] numberArray = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        String obtainStr = "";
        // Each of the six digits is drawn independently and uniformly by SecureRandom, so leading
        // zeros are kept (for example "042917") and there are 1,000,000 possible codes; the result
        // is not stored until setPassword is called.
        for (int i = 0; i < 6; i++) {
            obtainStr += numberArray[RANDOM.nextInt(numberArray.length)];
        }
        return obtainStr;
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
    public int getQueryTime() {
        return queryTime;
    }

    @Override
    public void setQueryTime(int queryTime) {
        this.queryTime = queryTime;
    }

    @Override
    public void sendOnlinePassword(IHttpCallBackListener callBackListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lockId", SPUtils.getInstance().getString("lockId"));
        map.put("room", SPUtils.getInstance().getString("room"));
        map.put("validStart", String.valueOf(getStartTime()));
        map.put("validUntil", String.valueOf(getEndTime()));
        map.put("holder", "");
        // The level flag travels as canOpenAntilock, and the subtype is fixed at 4 for every
        // online password.
        map.put("canOpenAntilock", getLevel());
        map.put("password", getPassword());
        map.put("subType", 4);
        // An empty recipient sends neither field; text containing "@" goes as an email address,
        // and anything else as a phone number with country code +86.
        if (!getPhoneNumber().isEmpty()) {
            if (getPhoneNumber().contains("@")) {
                map.put("emailAddress", getPhoneNumber());
            } else {
                map.put("phoneCountry", "+86");
                map.put("phoneNumber", getPhoneNumber());
            }
        }
        RetrofitUtils.getApiService().getSendOnlinePasswordData(RequestBodyUtils.convertMapToBody(map))
                .enqueue(new RetrofitCallBack<SendOnlinePasswordBean>() {
                    @Override
                    public void onRequestSuccess(SendOnlinePasswordBean bean) {
                        if (bean.isSuccess()) {
                            // Kept only on success, because queryLockStatus sends this id; before
                            // any successful send it is null.
                            operationId = bean.getData().getOperationId();
                            callBackListener.callBackSuccess();
                        } else {
                            // Error code 40000 becomes failure code 1, and any other refusal
                            // becomes code 0.
                            if (bean.getErrorCode() == 40000) {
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
        HashMap<String, Object> map = new HashMap<>();
        map.put("requestType", 1);
        map.put("operationId", operationId);
        // The hardware id is read from its own preference key, separate from the lock id that the
        // send uses.
        map.put("hardwareId", SPUtils.getInstance().getString("lockHardwareId"));
        RetrofitUtils.getApiService().getSendOnlinePasswordLockStatus(RequestBodyUtils.convertMapToBody(map))
                .enqueue(new RetrofitCallBack<QueryLockStatusBean>() {
                    @Override
                    public void onRequestSuccess(QueryLockStatusBean bean) {
                        if (bean.isSuccess()) {
                            // An operation status of "success" reports success, "timeout" reports
                            // failure code 1, and any other status or a refused request reports
                            // code 0.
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
