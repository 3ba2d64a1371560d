/*
 * Declares the contract for a single lock's management screen. The Model holds lock, room and
 * power-switch ids, the room name, a fingerprint-support flag, an int query time, and three lists
 * of image ids, text ids and classes. Its void requests open the lock, load room and power info,
 * and query the unlock status, reporting through the listener passed in. The Presenter fills and
 * handles the CustomGridView and wires the unlock view, room info, the title bar and a popup
 * window.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.LockManageActivity;
import com.ralrizo.elock.view.customview.CustomGridView;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.List;

public interface LockManageContract {

    interface Model {

        void setLockId(String lockId);

        void setRoomId(String roomId);

        void setRoom(String room);

        void setImageIdList(List<Integer> imageIdList);

        void setTextIdList(List<Integer> textIdList);

        void setPwrSwitchId(String pwrSwitchId);

        void setSupportFingerprint(boolean supportFingerprint);

        /**
         * List<Class> uses the raw Class type, so the list can hold any class object.
         */
        void setClassList(List<Class> classList);

        void setQueryTime(int queryTime);

        String getLockId();

        String getRoomId();

        String getRoom();

        /**
         * getBuilding and getFloor have no matching setter in this contract, and neither do the
         * two hardware-id getters below.
         */
        String getBuilding();

        String getFloor();

        List<Integer> getImageIdList();

        List<Integer> getTextIdList();

        String getPwrSwitchId();

        boolean isSupportFingerprint();

        List<Class> getClassList();

        int getQueryTime();

        String getPwrHardwareId();

        String getLockHardwareId();

        void getOpenLockData(IHttpCallBackListener callBackListener);

        void getRoomInfoData(IHttpCallBackListener iHttpCallBackListener);

        void queryUnlockStatus(IHttpCallBackListener callBackListener);

        void getPowerInfoData(IHttpCallBackListener iHttpCallBackListener);

        void initGridViewImageAndTextData();

        void updateGridViewImageAndTextData();

        int getGridViewTextIndex(int position);
    }

    interface View {

    }

    interface Presenter {

        void removeHandler();

        void openLockViewListener(LockManageActivity context, TextView tvUnlock, TextView tvRoom,
                                  LinearLayout linearLayoutOpenLock);

        void setGridViewAdapterListener(Context context, CustomGridView gridView);

        void gridViewItemOnClickListener(LockManageActivity context, CustomGridView gridView);

        void queryRoomInfo(TextView tvRoom, CustomGridView gridView);

        void dismissPopupWindow();

        void titleBarListener(CustomTitleBar customTitleBar, LockManageActivity activity);

    }

}
