/*
 * Issues a card. The Model holds the user name, card number, room, lock and hardware ids, a level
 * flag, a query time and the validity window, and sends card data or queries lock status through
 * IHttpCallBackListener callbacks. The Presenter watches the name and card inputs and handles the
 * period RadioButtons, time pickers, open-lock CheckBox, send button and title bar. It also runs
 * NFC: it sets NFC up, turns foreground dispatch on or off, and reads a card id from an Intent
 * into the card field.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.SendCardActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.Calendar;
import java.util.Date;

public interface SendCardActivityContract {
    interface Model {
        String getUserName();

        void setUserName(String userName);

        /**
         * The card number is a String that can come from typing or from readCardId, which receives
         * the same card EditText.
         */
        String getCardNumber();

        void setCardNumber(String cardNumber);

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

        void setQueryTime(int queryTime);

        int getQueryTime();

        String getLockId();

        void setLockId(String lockId);

        String getLockHardwareId();

        void setLockHardwareId(String lockHardwareId);

        void sendCardData(IHttpCallBackListener callBackListener);

        void queryLockStatus(IHttpCallBackListener callBackListener);
    }

    interface View {

    }

    interface Presenter {
        void cardEditTextOnClickListener(EditText cardNumberEditText, TextView cardNumberTipText);

        void radioGroupOnClickListener(RadioGroup radioGroup, TextView endTimeText, TextView errorText);

        void startTimeOnClickListener(Context context, TextView startTimeText, RadioButton oneMonthRadio, RadioButton halfYearRadio, RadioButton oneYearRadio, RadioButton foreverRadio, TextView errorText);

        void endTimeOnClickListener(Context context, TextView endTimeText, RadioButton oneMonthRadio, RadioButton halfYearRadio, RadioButton oneYearRadio, RadioButton foreverRadio, TextView errorText);

        void openLockCheckBoxOnClickListener(CheckBox openLockCheckBox);

        void sendCardButtonOnClickListener(Context context, Button sendButton, TextView sendCardTipText, EditText nameEditText, EditText cardNumberEditText);

        void titleBarListener(CustomTitleBar customTitleBar, SendCardActivity sendCardActivity);

        void setStartAndEndTimeText(TextView startTimeText, TextView endTimeText);

        /**
         * 启用前台调度
         */
        void enableForegroundDispatch(SendCardActivity sendCardActivity);

        /**
         * 禁用前台调度
         */
        void disableForegroundDispatch(SendCardActivity sendCardActivity);

        /**
         * 初始化NFC对象
         */
        void initNFC(SendCardActivity sendCardActivity);

        /**
         * readCardId works on an Intent from NFC foreground dispatch, so initNFC and
         * enableForegroundDispatch come first. Android allows foreground dispatch to be enabled
         * only while the activity is resumed and requires it to be disabled before the activity
         * pauses.
         */
        void readCardId(SendCardActivity sendCardActivity, Intent intent, EditText cardNumberEditText, TextView cardNumberTipText);

        void userEditTextListener(EditText nameEditText);

        void removeHandler();
    }
}
