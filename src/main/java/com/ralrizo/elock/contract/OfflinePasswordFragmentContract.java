/*
 * Declares the contract for creating and sending offline passwords. The Model holds an offline
 * type, a cycle type and start and end hours as ints, plus a phone number and password. It gives
 * start and end times both as longs and as strings, and supplies list data and position lookups
 * for cycle, hour and minute choices. Its two void requests get and send the offline password,
 * reporting through the listener it is given. The Presenter wires the time views, a radio group
 * with limit-time and cycle-time layouts, the cycle time views, the phone field, and the create
 * and send buttons.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public interface OfflinePasswordFragmentContract {

    interface Model {

        void setOfflineType(int offlineType);

        void setPhoneNumber(String phoneNumber);

        void setPassword(String password);

        void setCycleType(int cycleType);

        void setStartHour(int startHour);

        void setEndHour(int endHour);

        int getOfflineType();

        String getPhoneNumber();

        String getPassword();

        int getCycleType();

        int getStartHour();

        int getEndHour();

        void getOfflinePasswordData(IHttpCallBackListener callBackListener);

        void sendOfflinePasswordData(IHttpCallBackListener callBackListener);

        long getCurrentTime();

        Calendar getCalendar(long milliseconds);

        String getStartTimeDate();

        String getEndTimeDate();

        long getStartTime();

        long getEndTime();

        String startDate2String(Date date);

        String endDate2String(Date date);

        /**
         * Each of the position lookups takes a String and returns an int.
         */
        int getPosition(String type);

        List<String> getCycleTimeData();

        List<String> getHourListData();

        List<String> getMinuteListData();

        int getHourItemPosition(String content);

        int getMinuteItemPosition(String content);
    }

    interface View {

    }

    interface Presenter {

        void removeHandler();

        /**
         * The edited field comes first and the error view comes last. Both are TextViews, so
         * swapped arguments compile.
         */
        void startTimeOnClickListener(Context context, TextView tvStartTime, TextView tvError);

        void endTimeOnClickListener(Context context, TextView tvEndTime, TextView tvError);

        void setStartAndEndTimeText(TextView tvStartTime, TextView tvEndTime);

        /**
         * After the radio group come the end-time view, then the limit-time and cycle-time
         * layouts, with the error view last.
         */
        void radioGroupOnClickListener(RadioGroup radioGroup, TextView tvEndTime,
                                       LinearLayout llLimitTime, LinearLayout llCycleTime,
                                       TextView tvError);

        /**
         * Takes a FragmentActivity where the other listeners take a Context.
         */
        void cycleTimeTextViewOnClickListener(FragmentActivity context, LinearLayout linearLayout,
                                              TextView textView);

        void cycleStartTimeTextViewOnClickListener(Context context, TextView textView);

        void cycleEndTimeTextViewOnClickListener(Context context, TextView textView);

        void phoneEditTextOnClickListener(EditText editText, TextView textView);

        /**
         * EditText is a TextView subclass, so an EditText passed into a TextView slot compiles.
         * Here the error view comes before the phone field.
         */
        void sendOfflinePasswordOnClickListener(Context context, Button btnReceive, TextView tvErrorInfo,
                                                EditText etPhone);

        /**
         * Here the password field comes before the error view, the reverse of the order in
         * sendOfflinePasswordOnClickListener.
         */
        void createPasswordButtonOnClickListener(Context context, Button btnCreate, EditText etPassword,
                                                 TextView tvErrorInfo);
    }

}
