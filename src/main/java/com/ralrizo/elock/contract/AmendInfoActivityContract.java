/*
 * Declares the Model-View-Presenter contract for editing a lock's room location. The Model holds
 * the lock id, a bound flag, the building, floor and room numbers as Strings, a gateway hardware
 * id, a frequency and a type, and submits them through a callback. The Presenter fills the hotel
 * and lock labels, checks each of the three edit fields against a tip label and wires the submit
 * button.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.AmendInfoActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public interface AmendInfoActivityContract {

    interface  View{

    }

    interface Model{

        String getLockId();

        void setLockId(String lockId);

        boolean isBound();

        void setBound(boolean bound);

        /**
         * Building, floor and room are Strings here but ints in CheckInContract.Model, so values
         * passed between those screens need a conversion.
         */
        String getBuildingNum();

        void setBuildingNum(String buildingNum);

        String getFloorNum();

        void setFloorNum(String floorNum);

        String getRoomNum();

        void setRoomNum(String roomNum);

        String getGatewayHardwareId();

        void setGatewayHardwareId(String gatewayHardwareId);

        int getFrequency();

        void setFrequency(int frequency);

        int getType();

        void setType(int type);

        void getSubmitData(IHttpCallBackListener iHttpCallBackListener);
    }

    interface Presenter{

        void titleBarListener(CustomTitleBar titleBar, AmendInfoActivity amendInfoActivity);

        void setLockInfo(AmendInfoActivity amendInfoActivity, TextView hotelName,
                         TextView hotelAddress, TextView idLabel, TextView lockId,
                         EditText etBuildingNum, EditText etFloorNum, EditText etRoomNum, Button submitButton);

        void roomNumEditTextListener(EditText editText, TextView tip);

        void buildingEditTextListener(EditText editText, TextView tip);

        void floorEditTextListener(EditText editText, TextView tip);

        void submitButtonOnClickListener(Context context, Button button,  TextView tip,  EditText etBuildingNumEdit,
                                         EditText etFloorNumEdit,
                                         EditText etRoomNumEdit);
    }
}
