/*
 * Covers the power settings screen. The Model holds an enable flag, the on-wait, off-wait and
 * upload times as Strings, and an int card permission, and loads or saves them through requests
 * that report via IHttpCallBackListener. The Presenter fills two Switches and three EditTexts from
 * the loaded data, listens to them and saves when the button is pressed.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.PowerSettingActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public interface PowerSettingActivityContract {
    interface Model {
        boolean isEnable();

        void setEnable(boolean enable);

        String getOnWaitTime();

        void setOnWaitTime(String onWaitTime);

        String getOffWaitTime();

        void setOffWaitTime(String offWaitTime);

        String getUploadTime();

        void setUploadTime(String uploadTime);

        /**
         * Card permission is stored as an int although the screen shows it on a Switch, so the
         * value crosses between int and boolean when it is loaded and saved.
         */
        int getAllowCard();

        void setAllowCard(int allowCard);

        void getSettingData(IHttpCallBackListener callBackListener);

        void saveSettingData(IHttpCallBackListener callBackListener);
    }

    interface View {
    }

    interface Presenter {
        /**
         * The same two Switches and three EditTexts go to initSettingData, settingViewListener and
         * saveButtonOnClickListener, so these three methods act on one set of widgets.
         */
        void initSettingData(Context context, Switch mPowerSettingPowerSwitch, Switch mPowerSettingCardSwitch, EditText mPowerSettingOnActEditText, EditText mPowerSettingOffActEditText, EditText mPowerSettingUploadEditText);

        void titleBarListener(CustomTitleBar customTitleBar, PowerSettingActivity powerSettingActivity);

        void settingViewListener(Switch mPowerSettingPowerSwitch, Switch mPowerSettingCardSwitch, EditText mPowerSettingOnActEditText, EditText mPowerSettingOffActEditText, EditText mPowerSettingUploadEditText, TextView mPowerSettingSaveResultTextView);

        void saveButtonOnClickListener(Context context, Button mPowerSettingSaveButton, EditText mPowerSettingOnActEditText, EditText mPowerSettingOffActEditText, EditText mPowerSettingUploadEditText, TextView mPowerSettingSaveResultTextView);
        void clearHandler();
    }
}
