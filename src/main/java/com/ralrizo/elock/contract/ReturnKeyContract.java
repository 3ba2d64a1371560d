/*
 * Handles returning keys. The Model holds a hardware id, a list position, a check-in record id, an
 * operation id and a query time, and keeps the room's keys as KeyBean items. It loads check-in
 * keys, checks out, queries lock status and logs out a key through IHttpCallBackListener
 * callbacks. The Presenter binds a RecyclerView, loads the list, handles item and check-out button
 * clicks and wires the title bar.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.ralrizo.elock.bean.CheckInKeyListBean;
import com.ralrizo.elock.bean.KeyBean;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.ReturnKeyActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.List;

public interface ReturnKeyContract {
    interface Model {
        String getHardwareId();

        void setHardwareId(String hardwareId);

        List<KeyBean> getKeyBeanList();

        /**
         * The setter takes CheckInKeyListBean.RowsBean rows while the getter returns KeyBean
         * items, so the Model converts one list into the other.
         */
        void setKeyBeanList(List<CheckInKeyListBean.RowsBean> rowsBeanList);

        void getRoomCheckInKeyListData(IHttpCallBackListener callBackListener);

        void getCheckOutData(IHttpCallBackListener callBackListener);

        int getQueryTime();

        void setQueryTime(int queryTime);

        int getPosition();

        void setPosition(int position);

        int getRoomCheckInRecordId();

        void setRoomCheckInRecordId(int roomCheckInRecordId);

        String getOperationId();

        void setOperationId(String operationId);

        void queryLockStatus(IHttpCallBackListener callBackListener);

        void updateStatus(int status);

        void logoutKey(IHttpCallBackListener callBackListener);
    }

    interface View {

    }

    interface Presenter {
        void initKeyListAdapter(Context context, RecyclerView keyListRecyclerView);

        void getKeyListData(Context context);

        void itemButtonClickListener(Context context);

        void titleBarListener(CustomTitleBar customTitleBar, ReturnKeyActivity returnKeyActivity);

        void checkOutBtnClickListener(Context context, Button returnBtn);

        void removeHandler();
    }
}
