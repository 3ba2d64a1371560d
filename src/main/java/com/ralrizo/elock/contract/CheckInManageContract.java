/*
 * Declares the three-part contract for the check-in management screen: a Model that holds the
 * selected room, guest details, check-in and check-out times, and the record and key lists through
 * setter and getter pairs; an empty View; and a Presenter that the activity hands its widgets to.
 * The Model's request methods return void and take an IHttpCallBackListener, so their outcome
 * reaches the caller through that listener rather than through a return value. The Presenter
 * methods take the activity and views as arguments, so each one works on the widgets it is given.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrizo.elock.bean.CheckInKeyListBean;
import com.ralrizo.elock.bean.CheckInRecordBean;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.CheckInManageActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.List;

public interface CheckInManageContract {

    interface Model {

        void setRoom(String room);

        void setClientName(String clientName);

        void setPhoneNumber(String phoneNumber);

        void setIdNumber(String idNumber);

        void setHardwareId(String hardwareId);

        void setOperationId(String operationId);

        void setQueryTime(int queryTime);

        void setRoomId(int roomId);

        void setCheckinTime(long checkinTime);

        void setCheckoutTime(long checkoutTime);

        void setRowsBeanList(List<CheckInRecordBean.RowsBean> rowsBeanList);

        void setKeyBeanList(List<CheckInKeyListBean.RowsBean> keyBeanList);

        void setRoomCheckinRecordId(int roomCheckinRecordId);

        void setRecordList(List<CheckInRecordBean.RowsBean> recordList);

        String getRoom();

        String getClientName();

        String getPhoneNumber();

        String getIdNumber();

        String getHardwareId();

        String getOperationId();

        int getQueryTime();

        int getRoomId();

        long getCheckinTime();

        long getCheckoutTime();

        List<CheckInRecordBean.RowsBean> getRowsBeanList();

        List<CheckInKeyListBean.RowsBean> getKeyBeanList();

        int getRoomCheckinRecordId();

        List<String> getRecordList();

        void getRoomCheckInRecordData(IHttpCallBackListener callBackListener);

        void getRoomCheckInKeyListData(IHttpCallBackListener callBackListener);

        void getCheckOutData(IHttpCallBackListener callBackListener);

        void queryLockStatus(IHttpCallBackListener callBackListener);

        void logoutKey(IHttpCallBackListener callBackListener);
    }

    /**
     * Has no members, so a view implementation owes nothing beyond the type itself.
     */
    interface View {

    }

    interface Presenter {

        /**
         * Takes no arguments, so it can only act on state the presenter already holds.
         */
        void removeHandler();

        /**
         * The six TextViews come in a fixed order: record, check-in time, check-out time, client
         * name, phone number, then ID number. The record layout comes before the empty-state
         * layout. Any two same-typed arguments can be swapped and still compile, so calls must
         * follow this order.
         */
        void initView(CheckInManageActivity activity, TextView tvRecord, TextView tvCheckinTime,
                      TextView tvCheckoutTime, TextView tvClientName, TextView tvPhoneNumber,
                      TextView tvIdNumber, LinearLayout linearLayoutRecord,
                      LinearLayout linearLayoutEmpty);

        void titleBarListener(CustomTitleBar customTitleBar, CheckInManageActivity activity);

        void reissueBtnListener(CheckInManageActivity activity, Button btnReissue);

        /**
         * The final modifier on tvRecord applies only to this declaration; implementations are
         * not bound by it.
         */
        void checkOutBtnListener(Context context, Button btnCheckOut, final TextView tvRecord);

        /**
         * Takes the same six TextViews in the same order as initView, but a single RelativeLayout
         * in place of the two LinearLayouts.
         */
        void selectRecordListener(final CheckInManageActivity activity,
                                  TextView tvRecord, TextView tvCheckinTime,
                                  TextView tvCheckoutTime, TextView tvClientName,
                                  TextView tvPhoneNumber, TextView tvIdNumber,
                                  RelativeLayout relativeLayout);

        void checkKeyList();

    }

}
