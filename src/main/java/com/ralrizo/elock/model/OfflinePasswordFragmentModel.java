/*
 * Keeps the form state for issuing an offline lock password and runs the two server calls that use
 * it. The date, hour, minute and weekday-cycle helpers turn picker input into fields: the
 * millisecond window, the subtype and the cycle settings. The list helpers build the picker data
 * once per instance. getOfflinePasswordData asks the server to create a password from those fields
 * and, on success, keeps the returned password and the exact window it sent.
 * sendOfflinePasswordData then delivers that stored password to the phone number or email address
 * set beforehand, so the create call must succeed first.
 */
package com.ralrizo.elock.model;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.CreateOfflinePasswordBean;
import com.ralrizo.elock.bean.SendOfflinePasswordBean;
import com.ralrizo.elock.contract.OfflinePasswordFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;
import com.ralrizo.elock.util.ValuesUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OfflinePasswordFragmentModel implements OfflinePasswordFragmentContract.Model {

    /**
     * Cached on first read, so every default start and end date in one instance is measured from
     * the same moment, even if the defaults are requested at different times.
     */
    private long currentTime = 0L;
    private long startTime = 0L;
    private long endTime = 0L;
    /** The validStart and validUntil of the password last created, which the send carries. */
    private String createdStart;
    private String createdUntil;
    private String password;
    private String phoneNumber = "";

    /**
     * Subtype sent to the server: 3 selects the cyclic branch of getOfflinePasswordData, and any
     * other value sends the picked start and end window.
     */
    private int offlineType = 4;

    private List<String> cycleTimeList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();

    /**
     * Cycle settings are sent only for subtype 3; the hours default to a window from 8 to 15.
     */
    private int cycleType = 0;

    private int startHour = 8;
    private int endHour = 15;

    @Override
    public long getCurrentTime() {
        if (currentTime == 0L) {
            currentTime = System.currentTimeMillis();
        }
        return currentTime;
    }

    @Override
    public String getStartTimeDate() {
        // Also records the start in milliseconds, so getStartTime stays 0 until this method or
        // startDate2String has run.
        startTime = getCurrentTime();
        String time = TimeUtils.millis2String(startTime);
        // Dropping the last three characters removes the seconds from the library's default
        // yyyy-MM-dd HH:mm:ss pattern, leaving yyyy-MM-dd HH:mm.
        return time.substring(0, time.length() - 3);

    }

    @Override
    public String getEndTimeDate() {
        // One day past the cached current time: 24 * 60 * 60 * 1000 is 86,400,000 ms, which still
        // fits in an int.
        endTime = getCurrentTime() + (24 * 60 * 60 * 1000);
        String time = TimeUtils.millis2String(endTime);
        return time.substring(0, time.length() - 3);
    }

    @Override
    public String startDate2String(Date date) {
        // A picked date replaces the default start; the stored millisecond value, not the returned
        // text, is what the create request sends.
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
        // Hyphens separate every field, so one split yields six numbers in order: year, month,
        // day, hour, minute and second.
        String dateTime = TimeUtils.millis2String(milis, new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"));
        String[] strings = dateTime.split("-");
        int[] intArray = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            intArray[i] = Integer.parseInt(strings[i]);
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so a parsed month of 3 is set as 2.
        calendar.set(intArray[0], intArray[1] - 1, intArray[2], intArray[3], intArray[4], intArray[5]);
        return calendar;
    }

    @Override
    public void setOfflineType(int type) {
        offlineType = type;
    }

    @Override
    public int getOfflineType() {
        return offlineType;
    }

    @Override
    public List<String> getCycleTimeData() {
        // Filled only while empty, so repeated calls return the same list without duplicates; the
        // order of these eleven labels is the index that getPosition reports.
        if (cycleTimeList.size() == 0) {
            cycleTimeList.add(ValuesUtils.getString(R.string.send_password_cycle_monday));
            cycleTimeList.add(ValuesUtils.getString(R.string.send_password_cycle_tuesday));
            cycleTimeList.add(ValuesUtils.getString(R.string.send_password_cycle_wednesday));
            cycleTimeList.add(ValuesUtils.getString(R.string.send_password_cycle_thursday));
            cycleTimeList.add(ValuesUtils.getString(R.string.send_password_cycle_friday));
            cycleTimeList.add(ValuesUtils.getString(R.string.send_password_cycle_saturday));
            cycleTimeList.add(ValuesUtils.getString(R.string.send_password_cycle_sunday));
            cycleTimeList.add(ValuesUtils.getString(R.string.send_password_cycle_workday_two));
            cycleTimeList.add(ValuesUtils.getString(R.string.send_password_cycle_workday_one));
            cycleTimeList.add(ValuesUtils.getString(R.string.send_password_cycle_weekend));
            cycleTimeList.add(ValuesUtils.getString(R.string.send_password_cycle_everyday));
        }
        return cycleTimeList;
    }

    @Override
    public int getPosition(String arrayStr) {
        List<String> manageDataList = getCycleTimeData();
        int nowManagePosition = 0;
        for (int i = 0; i < manageDataList.size(); i++) {
            // The loop does not stop at a match, so a repeated label would yield its last index; a
            // label that is not found yields 0, the first entry.
            if (arrayStr.equals(manageDataList.get(i))) {
                nowManagePosition = i;
            }
        }
        return nowManagePosition;
    }

    @Override
    public List<String> getHourListData() {
        if (hourList.size() == 0) {
            // Hours are zero-padded to two digits, so index i holds the text of hour i; for
            // example, index 8 holds "08".
            for (int i = 0; i < 24; i++) {
                if (i < 10) {
                    hourList.add("0" + i);
                } else {
                    hourList.add("" + i);
                }
            }
        }
        return hourList;
    }

    @Override
    public List<String> getMinuteListData() {
        if (minuteList.size() == 0) {
            // The loop runs once, so the only minute offered is "00".
            for (int i = 0; i < 1; i++) {
                if (i < 10) {
                    minuteList.add("0" + i);
                } else {
                    minuteList.add("" + i);
                }
            }
        }
        return minuteList;
    }

    @Override
    public int getHourItemPosition(String dateStr) {
        // Expects text shaped as HH:mm; for "08:00" the first two characters "08" give index 8,
        // and text shorter than five characters makes substring throw.
        String from = dateStr.substring(0, 2);
        List<String> manageDataList = getHourListData();
        int nowManagePosition = 0;
        for (int i = 0; i < manageDataList.size(); i++) {
            if (from.equals(manageDataList.get(i))) {
                nowManagePosition = i;
            }
        }
        return nowManagePosition;
    }

    @Override
    public int getMinuteItemPosition(String dateStr) {
        // Characters 3 and 4 are the minutes; with only "00" in the list, any other minute falls
        // back to index 0.
        String from = dateStr.substring(3, 5);
        List<String> manageDataList = getMinuteListData();
        int nowManagePosition = 0;
        for (int i = 0; i < manageDataList.size(); i++) {
            if (from.equals(manageDataList.get(i))) {
                nowManagePosition = i;
            }
        }
        return nowManagePosition;
    }

    @Override
    public String getPassword() {
        return password;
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
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int getCycleType() {
        return cycleType;
    }

    @Override
    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    @Override
    public int getStartHour() {
        return startHour;
    }

    @Override
    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    @Override
    public int getEndHour() {
        return endHour;
    }

    @Override
    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    @Override
    public void getOfflinePasswordData(IHttpCallBackListener callBackListener) {
        HashMap<String, Object> body = new HashMap<>();
        // type 3 is the cyclic password
        if (getOfflineType() != 3) {
            // Non-cyclic passwords send the window held in startTime and endTime, which are 0
            // unless a date method has set them.
            body.put("lockId", SPUtils.getInstance().getString("lockId"));
            body.put("validStart", String.valueOf(getStartTime()));
            body.put("validUntil", String.valueOf(getEndTime()));
            body.put("subType", String.valueOf(getOfflineType()));
        } else {
            body.put("lockId", SPUtils.getInstance().getString("lockId"));
            // A cyclic password starts at the moment of the request and runs to a fixed far end;
            // the weekday cycle and the hour range go as numbers rather than strings.
            body.put("validStart", String.valueOf(System.currentTimeMillis()));
            body.put("validUntil", String.valueOf("2145888000000"));
            body.put("subType", String.valueOf(getOfflineType()));
            body.put("circleType", getCycleType());
            body.put("startHour", getStartHour());
            body.put("endHour", getEndHour());
        }
        RetrofitUtils.getApiService().createOfflinePassword(RequestBodyUtils.convertMapToBody(body))
                .enqueue(new RetrofitCallBack<CreateOfflinePasswordBean>() {
                    @Override
                    public void onRequestSuccess(CreateOfflinePasswordBean bean) {
                        // The password and its window are stored only on success.
                        // sendOfflinePasswordData sends whatever was last stored, which is null if
                        // this never succeeded.
                        if (bean.isSuccess()) {
                            setPassword(bean.getData().getPassword());
                            // The window is read back from the request body, so the later send
                            // reuses exactly the values this request carried.
                            createdStart = (String) body.get("validStart");
                            createdUntil = (String) body.get("validUntil");
                            callBackListener.callBackSuccess();
                        } else {
                            // Error code 40000 is reported as failure code 1 and every other
                            // server refusal as code 0, which lets the caller tell the two apart.
                            if (bean.getErrorCode() == 40000) {
                                callBackListener.callBackFail(1);
                            } else {
                                callBackListener.callBackFail(0);
                            }
                        }
                    }
                });
    }

    /**
     * Sends the start and end of the password last created, and the current subtype, so call it
     * after getOfflinePasswordData has succeeded and before the mode changes.
     */
    @Override
    public void sendOfflinePasswordData(IHttpCallBackListener callBackListener) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lockId", SPUtils.getInstance().getString("lockId"));
        map.put("room", SPUtils.getInstance().getString("room"));
        map.put("validStart", createdStart);
        map.put("validUntil", createdUntil);
        map.put("holder", "");
        map.put("password", getPassword());
        map.put("subType", String.valueOf(getOfflineType()));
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
        RetrofitUtils.getApiService().getSendOfflinePasswordData(RequestBodyUtils.convertMapToBody(map))
                .enqueue(new RetrofitCallBack<SendOfflinePasswordBean>() {
                    @Override
                    public void onRequestSuccess(SendOfflinePasswordBean bean) {
                        if (bean.isSuccess()) {
                            callBackListener.callBackSuccess();
                        } else {
                            callBackListener.callBackFail(0);
                        }
                    }
                });
    }
}
