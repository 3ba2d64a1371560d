/*
 * Declares the contract for the device management screen: a Model holding a room id, power and
 * lock hardware ids and a message as strings, with one void request for each of deleting a room, a
 * power device and a lock, each reporting through the listener it is given. The Presenter has a
 * button listener for each of those three deletions, plus title-bar wiring.
 */
package com.ralrizo.elock.contract;

import android.widget.Button;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.DeviceManageActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public interface DeviceManageActivityContract {

    interface Model {

        void setRoomId(String roomId);

        void setPwrHardwareId(String pwrHardwareId);

        void setLockHardwareId(String lockHardwareId);

        void setMessage(String message);

        String getRoomId();

        String getPwrHardwareId();

        String getLockHardwareId();

        String getMessage();

        void getDeleteRoomData(IHttpCallBackListener callBackListener);

        void getDeletePowerData(IHttpCallBackListener callBackListener);

        void getDeleteLockData(IHttpCallBackListener callBackListener);
    }

    interface View {

    }

    interface Presenter {

        void removeHandler();

        void deleteRoomBtnListener(DeviceManageActivity activity, Button btn);

        void deletePowerBtnListener(DeviceManageActivity activity, Button btn);

        void deleteLockBtnListener(DeviceManageActivity activity, Button btn);

        void titleBarListener(CustomTitleBar titleBar, DeviceManageActivity activity);
    }
}
