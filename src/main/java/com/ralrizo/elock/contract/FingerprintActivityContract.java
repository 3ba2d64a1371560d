/*
 * Declares the contract for turning on fingerprint mode for a lock. The Model keeps lock,
 * hardware, operation, room and user-name strings, a boolean level and an int query time. It gives
 * start and end times both as long values and as date strings, along with date strings for one
 * month, half a year, one year and forever. Its two void request methods report through the
 * listener passed in. The Presenter ties these to start and end time views, a radio group, a
 * user-name field, a checkbox and the button that sends the request.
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
import com.ralrizo.elock.view.activity.FingerprintActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.Calendar;
import java.util.Date;

public interface FingerprintActivityContract {

    interface Model {

        void setLockId(String lockId);

        void setLockHardwareId(String lockHardwareId);

        void setOperationId(String operationId);

        void setRoom(String room);

        void setLevel(boolean level);

        void setUserName(String userName);

        void setQueryTime(int queryTime);

        String getLockId();

        String getLockHardwareId();

        String getOperationId();

        String getRoom();

        boolean getLevel();

        String getUserName();

        int getQueryTime();

        long getStartTime();

        String getStartTimeDate();

        long getEndTime();

        String getEndTimeDate();

        String getHalfYearDate();

        String getOneMonthDate();

        String getOneYearDate();

        String getForeverDate();

        /**
         * Start and end have separate converters with the same signature, so a call to the wrong
         * one still compiles.
         */
        String startDate2String(Date date);

        String endDate2String(Date date);

        Calendar getCalendar(long milliseconds);

        long getCurrentTime();

        void getQueryLockStatusData(IHttpCallBackListener callBackListener);

        void getOpenFingerprintModeData(IHttpCallBackListener callBackListener);//开启指纹模式
    }

    interface View {

    }

    interface Presenter {

        void removeHandler();

        void titleBarListener(CustomTitleBar customTitleBar, FingerprintActivity activity);

        /**
         * The start and end listeners take the same arguments but for the field being edited, which
         * comes first; the error view comes last. Both are TextViews, so swapping them compiles but
         * updates the wrong view.
         */
        void startTimeOnClickListener(Context context, TextView tvStartTime,
                                      RadioButton rbOneMonth, RadioButton rbHalfYear, RadioButton rbOneYear,
                                      RadioButton rbForever, TextView tvError);

        void endTimeOnClickListener(Context context, TextView tvEndTime,
                                    RadioButton rbOneMonth, RadioButton rbHalfYear, RadioButton rbOneYear,
                                    RadioButton rbForever, TextView tvError);

        /**
         * Only the end-time and error views are passed, not the radio buttons themselves.
         */
        void radioGroupOnClickListener(RadioGroup radioGroup, TextView tvEndTime, TextView tvError);

        /**
         * The start view comes first and the end view second; both are TextViews, so a swap
         * compiles.
         */
        void setStartAndEndTimeText(TextView tvStartTime, TextView tvEndTime);

        void userEditTextListener(EditText editText);

        void openLockCheckBoxOnClickListener(CheckBox checkBox);

        /**
         * Here the error view comes before the user-name field, whereas the time listeners take it
         * last.
         */
        void openFingerprintBtnListener(Context context, Button button, TextView tvError, EditText etUserName);//开启指纹模式
    }

}
