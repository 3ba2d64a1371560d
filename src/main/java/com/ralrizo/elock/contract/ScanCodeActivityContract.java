/*
 * Issues access by QR code. The Model keeps the phone number, room, lock id, level flag and
 * validity window, and sends the scan-code data or queries a user through IHttpCallBackListener
 * callbacks. The Presenter watches the phone input, fills and picks start and end times, links the
 * four period RadioButtons, and handles the open-lock CheckBox, the send button and the title bar.
 * Its date members repeat those of the online password contract.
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
import com.ralrizo.elock.view.activity.ScanCodeActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.Calendar;
import java.util.Date;

public interface ScanCodeActivityContract {
    interface Model {
        String getPhoneNumber();

        void setPhoneNumber(String phoneNumber);

        /**
         * Times are long values that getCalendar accepts, while startDate2String and
         * endDate2String take a Date, so a time can go through a Calendar to a Date before it is
         * formatted.
         */
        long getCurrentTime();

        long getStartTime();

        long getEndTime();

        Calendar getCalendar(long timeInMillis);

        String getForeverDate();

        String getOneMonthDate();

        String getHalfYearDate();

        String getOneYearDate();

        String startDate2String(Date data);

        String endDate2String(Date date);

        String getStartTimeDate();

        String getEndTimeDate();

        boolean getLevel();

        void setLevel(boolean level);

        String getRoom();

        void setRoom(String room);

        void sendScanCodeData(IHttpCallBackListener callBackListener);

        void queryUser(IHttpCallBackListener callBackListener);

        String getLockId();

        void setLockId(String lockId);
    }

    interface View {
    }

    interface Presenter {
        /**
         * In this Presenter the start and end time handlers take the Context first, the reverse of
         * the online password contract, and the send handler gets no end-time view.
         */
        void phoneEditTextOnClickListener(EditText phoneEditText, TextView textView);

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
        void startTimeOnClickListener(Context context, TextView startTimeText, RadioButton oneMonthRadio, RadioButton halfYearRadio, RadioButton oneYearRadio, RadioButton foreverRadio, TextView errorText);

        /**
         * 结束时间的监听
         */
        void endTimeOnClickListener(Context context, TextView endTimeText, RadioButton oneMonthRadio, RadioButton halfYearRadio, RadioButton oneYearRadio, RadioButton foreverRadio, TextView errorText);

        void openLockCheckBoxOnClickListener(CheckBox openLockCheckBox);

        /**
         * The send handler receives the error view and the phone input.
         */
        void sendCodeButtonOnClickListener(Context context, Button sendButton, TextView errorText, EditText phoneEditText);

        // titleBar
        void titleBarListener(CustomTitleBar customTitleBar, ScanCodeActivity scanCodeActivity);

        /**
         * 清空消息
         */
        void removeHandler();
    }
}
