/*
 * Declares the Model, View and Presenter roles for editing a room's building, floor and room
 * numbers. The model keeps these three values as strings, plus an integer room id, and saves them
 * through a callback. The presenter attaches listeners to the title bar, the save button and each
 * edit box. The view declares nothing.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.SetRoomInfoActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public interface SetRoomInfoActivityContract {

    interface Model {

        String getFloorNum();

        void setFloorNum(String floorNum);

        String getBuildingNum();

        void setBuildingNum(String buildingNum);

        String getRoomNum();

        void setRoomNum(String roomNum);

        int getRoomId();

        void setRoomId(int roomId);

        /**
         * Returns nothing; the save outcome reaches the caller only through callBackSuccess or
         * callBackFail on the given listener.
         */
        void getSaveData(IHttpCallBackListener callBackListener);

    }

    interface View {

    }

    interface Presenter {

        //titleBar的按钮点击监听
        void titleBarListener(CustomTitleBar titleBar, SetRoomInfoActivity activity);

        /**
         * The three edit boxes come in the order building, floor, door, not in the order of the
         * three edit listeners below.
         */
        void saveButtonOnClickListener(Context context, Button saveButton, EditText buildingNum, EditText floorNum, EditText doorNum);

        void removeHandler();

        void floorEditTextListener(EditText floorNum);

        void buildingEditTextListener(EditText buildingNum);

        void doorEditTextListener(EditText doorNum);

    }

}
