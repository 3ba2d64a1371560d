/*
 * Splits sending an online password into a Model, a View and a Presenter. The Model holds the
 * password, phone number, validity window, level flag and query time, and sends the password or
 * queries lock status with results returned through an IHttpCallBackListener. The Presenter is
 * handed the fragment's widgets and attaches input, radio, date and button handling to them. View
 * declares nothing, so the fragment is reached only through the widgets passed into each Presenter
 * method.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;

import java.util.Calendar;
import java.util.Date;

/**
 * 在线密码的契约
 */
public interface OnlinePasswordFragmentContract {
    interface Model {
        String getPassword();

        String getPhoneNumber();

        void setPassword(String password);

        void setPhoneNumber(String phoneNumber);

        /**
         * The three time getters return long values, the same type getCalendar takes as
         * timeInMillis, so any of them can be handed to getCalendar to obtain a Calendar.
         */
        long getCurrentTime();

        long getStartTime();

        long getEndTime();

        Calendar getCalendar(long timeInMillis);

        /**
         * These four getters give a date String for each validity choice, one for each of the four
         * RadioButtons that the start and end time listeners receive.
         */
        String getForeverDate();

        String getOneMonthDate();

        String getHalfYearDate();

        String getOneYearDate();

        /**
         * Start and end dates have separate formatters, so the two ends of the window can be
         * rendered differently; both take a java.util.Date, while the getters above deal in long
         * and Calendar.
         */
        String startDate2String(Date data);

        String endDate2String(Date date);

        String getStartTimeDate();

        String getEndTimeDate();

        boolean getLevel();

        void setLevel(boolean level);

        /**
         * The query time is mutable Model state kept next to queryLockStatus, so a caller can
         * track it across repeated status requests.
         */
        int getQueryTime();

        void setQueryTime(int queryTime);

        void sendOnlinePassword(IHttpCallBackListener callBackListener);

        void queryLockStatus(IHttpCallBackListener callBackListener);

        /**
         * 获取随机密码
         */
        String getRandomPassword();
    }

    interface View {
    }

    interface Presenter {
        /**
         * Each edit-text handler pairs an input with a TextView, so feedback for that field can be
         * shown beside it.
         */
        void passwordEditTextOnClickListener(EditText passwordEditText, TextView textView);

        void phoneEditTextOnClickListener(EditText phoneEditText, TextView textView);

        void randomButtonOnClickListener(Button randomButton, EditText passwordEditText);

        /**
         * 设置开始时间和结束时间
         */
        void setStartAndEndTimeText(TextView startTimeText, TextView endTimeText);

        /**
         * 设置单选按钮的监听事件
         */
        void radioGroupOnClickListener(RadioGroup radioGroup, TextView endTimeText, TextView errorText);

        /**
         * 开始时间的监听
         */
        void startTimeOnClickListener(TextView startTimeText, Context context, RadioButton oneMonthRadio, RadioButton halfYearRadio, RadioButton oneYearRadio, RadioButton foreverRadio, TextView errorText);

        /**
         * 结束时间的监听
         */
        void endTimeOnClickListener(TextView endTimeText, Context context, RadioButton oneMonthRadio, RadioButton halfYearRadio, RadioButton oneYearRadio, RadioButton foreverRadio, TextView errorText);

        void openLockCheckBoxOnClickListener(CheckBox openLockCheckBox);

        /**
         * The send handler is given the phone, password and end-time views together, so all of
         * them are at hand when the button is pressed.
         */
        void sendOnlinePasswordOnClickListener(Context context, Button sendButton, TextView tipTextView, EditText phoneEditText, EditText passwordEditText,TextView endTimeText);

        /**
         * 清空消息
         */
        void removeHandler();
    }
}
