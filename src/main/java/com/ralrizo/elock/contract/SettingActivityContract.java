/*
 * Declares the Model, View and Presenter roles for a lock's settings screen. The model sends
 * separate requests for open/close mode, remote latch and unlatch, setting the open mode, querying
 * lock status, and reading room lock and open-mode status, and each request reports through an
 * IHttpCallBackListener. Between calls the model keeps the room, lock, hardware and operation ids,
 * a query count, a request type, and the freeze and passage-mode flags. The presenter wires the
 * title bar, the two switches and the setting rows, and removes a handler.
 */
package com.ralrizo.elock.contract;

import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.SettingActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public interface SettingActivityContract {

    interface Model {

        //获得 开/关 模式参数
        void getCloseOpenModeData(IHttpCallBackListener callBackListener);

        void getRemoteLatchData(IHttpCallBackListener callBackListener);

        void getRemoteUnlatchData(IHttpCallBackListener callBackListener);

        void getSetOpenModeData(IHttpCallBackListener callBackListener);

        void getQueryLockStatusData(IHttpCallBackListener callBackListener);

        void getRoomLockAndOpenModeStatus(IHttpCallBackListener callBackListener);

        /**
         * The room id is a boxed Integer, so unlike the int getters it can hold null.
         */
        Integer getRoomId();

        void setRoomId(Integer roomId);

        int getQueryTime();

        void setQueryTime(int queryTime);

        int getRequestType();

        void setRequestType(int requestType);

        String getOperationId();

        void setOperationId(String operationId);

        String getLockId();

        void setLockId(String lockId);

        String getLockHardwareId();

        void setLockHardwareId(String lockHardwareId);

        boolean isFreeze();

        void setFreeze(boolean isFreeze);

        boolean isPassagewayMode();

        void setPassagewayMode(boolean isPassagewayMode);
    }

    interface View {

    }

    interface Presenter {

        //titleBar的按钮点击监听
        void titleBarListener(CustomTitleBar titleBar, SettingActivity activity);

        //lockSwitch 与 passwaySwitch 的监听
        void lockSwitchAndOpenSwitchListener(final SettingActivity activity, Switch lockSwitch, Switch passwaySwitch);

        /**
         * Four clickable setting rows plus lockNumber, which is passed as a TextView rather than a
         * row.
         */
        void settingItemListener(SettingActivity activity, RelativeLayout roomInfoRelativeLayout, RelativeLayout powerSignalRelativeLayout,
                                 RelativeLayout updateRelativeLayout, RelativeLayout deviceManageRelativeLayout, TextView lockNumber);

        void removeHandler();

    }

}
