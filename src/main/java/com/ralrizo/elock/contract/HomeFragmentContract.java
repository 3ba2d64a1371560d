/*
 * Declares the contract for the home tab of TabHomeActivity, which lists hotels and their rooms.
 * The Presenter, declared first here, takes the activity and the widgets for the hotel name, room
 * label, expandable room list, and login and loading layouts. The Model holds room, building-floor
 * and hotel lists and issues void requests for hotel data, logout, rooms, room status, lock
 * battery and hotel switching, each reporting through the listener it is given. Hotel switching
 * takes the listener before the hotel's int index.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrizo.elock.bean.HotelListBean;
import com.ralrizo.elock.bean.RoomListBean;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.TabHomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface HomeFragmentContract {

    interface Presenter {

        /**
         * Named clearHandler here, where most other presenters in these contracts use
         * removeHandler; it takes no arguments.
         */
        void clearHandler();

        void hotelNameTvOnClickListener(TabHomeActivity activity, TextView tvHotelName, RelativeLayout rlRoomLabel,
                                        ExpandableListView expandableListView);//点击酒店名称,显示酒店列表或者隐藏列表

        void checkPermission(TabHomeActivity activity);//检查地理位置权限,蓝牙开关是否打开

        /**
         * The parameter is written as android.view.View because, inside this contract, the simple
         * name View means the nested HomeFragmentContract.View interface.
         */
        void initExpandableListViewAdapter(Context context, ExpandableListView expandableListView,
                                           android.view.View headerView);//初始化可扩展的ExpandableListView

        void showHotelAndRoomList(Context context, TextView hotelNameTv, android.view.View headerView,
                                  ExpandableListView expandableListView, LinearLayout llLogout,
                                  LinearLayout llLoading, LinearLayout llLoginSuccess,
                                  RelativeLayout rlRoomLabel);//显示酒店名称和房间数量

        void refreshListener(Context context, SmartRefreshLayout refreshLayout, RelativeLayout rlRoomLabel,
                             ExpandableListView expandableListView);//下拉刷新监听

        void logoutListener(LinearLayout llLogout, LinearLayout llLoginSuccess, RelativeLayout rlRoomLabel);//退出登录事件,解绑推送,跳转到登录界面

    }

    interface Model {

        void setRoomList(List<RoomListBean.RowsBean> roomList);

        void setBuildingFloorList(List<RoomListBean.RowsBean> buildingFloorList);

        void setHotelDataList(List<HotelListBean.RowsBean> hotelDataList);

        List<RoomListBean.RowsBean> getRoomList();

        List<RoomListBean.RowsBean> getBuildingFloorList();

        List<HotelListBean.RowsBean> getHotelDataList();

        void getData(IHttpCallBackListener callBackListener);

        void getLogoutData(IHttpCallBackListener callBackListener);//退出登录数据

        void getRoomData(IHttpCallBackListener callBackListener);//获取房间列表

        void getRoomStatusData(IHttpCallBackListener callBackListener);//刷新房态

        void getRoomBatteryData(IHttpCallBackListener callBackListener);//门锁电量数据

        void clearList();

        boolean isLoadAll();

        /**
         * Returns void despite its get prefix, so a caller gets nothing back from it directly.
         */
        void getCurHotelIndex();

        List<Integer> getLastLoadGroup();

        void switchHotel(IHttpCallBackListener callBackListener, int index);//切换酒店

        /**
         * Also returns void, like getCurHotelIndex.
         */
        void getFloorSortArray();

        void setNotifyData();

    }

    interface View {

    }

}
