/*
 * Backs the lock's power and signal screen. The Model keeps power, signal and lock time as
 * Strings, a button visibility flag, a query time and type, operation, hardware and lock ids, two
 * version strings and a best gateway. Its queries, time regulation, update command, open test and
 * gateway lookup each answer through an IHttpCallBackListener. The Presenter fills and acts on the
 * activity's info layout, its texts and the regulate and update buttons.
 */
package com.ralrizo.elock.contract;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.PowerSignalActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public interface PowerSignalActivityContract {
    interface Model {
        /**
         * Power and signal values and the lock status come from two separate queries, each
         * reporting through its own listener.
         */
        void getQueryPowerAndSignalData(IHttpCallBackListener callBackListener);

        void getQueryStatusData(IHttpCallBackListener callBackListener);

        String getPower();

        void setPower(String power);

        String getSignal();

        void setSignal(String signal);

        String getLockTime();

        void setLockTime(String lockTime);

        boolean isBtnVisible();

        void setBtnVisible(boolean btnVisible);

        int getQueryTime();

        void setQueryTime(int queryTime);

        void getRegulateTimeData(IHttpCallBackListener callBackListener);

        // operationId 为上一条指令操作id
        String getOperationId();

        void setOperationId(String operationId);

        // hardwareId 为锁的设备号
        String getLockHardwareId();

        void setLockHardwareId(String lockHardwareId);

        /**
         * The update command is addressed by hotel id and gateway id and carries the version as
         * separate int major and minor parts, while the version setters and getters below hold
         * versions as whole Strings.
         */
        void dev_send_update_cmd(String hotelId, String gatewayId, int major, int minor, IHttpCallBackListener callBackListener);

        void dev_open_test(IHttpCallBackListener callBackListener);

        /**
         * Two version strings are held side by side, one through the bin pair and one through the
         * ftp bin pair.
         */
        void set_bin_version(String version);

        String get_bin_verison();

        void set_ftp_bin_version(String version);

        String get_ftp_bin_version();

        /**
         * set_best_gw takes the best gateway id as a String, and get_best_gw returns it.
         */
        void set_best_gw(String bestGw);

        String get_best_gw();

        void get_redis_gw(IHttpCallBackListener callBackListener);

        String getLockId();

        void setLockId(String id);

        int getQueryType();

        void setQueryType(int queryType);
    }

    interface View {

    }

    interface Presenter {
        // titleBar
        void titleBarListener(CustomTitleBar customTitleBar, PowerSignalActivity powerSignalActivity);

        void lockInfoListener(PowerSignalActivity powerSignalActivity, LinearLayout mPowerSignalLinearLayout, TextView mPowerSignalBatteryText, TextView mPowerSignalSignalText, TextView mPowerSignalUpLoadTimeText, Button mPowerSignalRegulateBtn, TextView mPowerSignalLockInfoText, Button mPowerSignalUpdateBtn);

        void regulateBtnOnClickListener(PowerSignalActivity powerSignalActivity, LinearLayout lockInfoLinearLayout, Button regulateBtn);

        /**
         * The regulate and update handlers each receive the activity, the same info layout that
         * lockInfoListener fills, and their own button.
         */
        void udpateBtnOnClickListener(PowerSignalActivity powerSignalActivity, LinearLayout mPowerSignalLinearLayout, Button mPowerSignalUpdateBtn);

        void removeHandler();
    }
}
