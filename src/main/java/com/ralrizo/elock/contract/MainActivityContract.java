/*
 * Declares the contract for the main hotel and room screen with a side drawer. The Model holds
 * room, building-floor and hotel lists and a nested list of room ids. It issues void requests for
 * hotel data, logout, rooms, room status, lock battery and hotel switching, each reporting through
 * the listener passed in. The Presenter takes MainActivity and its widgets: the user and hotel
 * name views, the room label, an expandable room list with a header view, the drawer, a
 * CircleImageView avatar and the drawer's menu layouts.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.elock.bean.HotelListBean;
import com.ralrizo.elock.bean.RoomListBean;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public interface MainActivityContract {

    interface Model {

        void setRoomList(List<RoomListBean.RowsBean> roomList);

        void setBuildingFloorList(List<RoomListBean.RowsBean> buildingFloorList);

        void setHotelDataList(List<HotelListBean.RowsBean> hotelDataList);

        /**
         * Each outer entry is its own List<Integer>, so two indexes are needed to reach one id.
         */
        void setRoomIdList(List<List<Integer>> roomIdList);

        List<RoomListBean.RowsBean> getRoomList();

        List<RoomListBean.RowsBean> getBuildingFloorList();

        List<HotelListBean.RowsBean> getHotelDataList();

        List<List<Integer>> getRoomIdList();

        void getData(IHttpCallBackListener callBackListener);

        void getLogoutData(IHttpCallBackListener callBackListener);

        void getRoomData(IHttpCallBackListener callBackListener);

        void getRoomStatusData(IHttpCallBackListener callBackListener);

        void getRoomBatteryData(IHttpCallBackListener callBackListener);

        void getCurHotelIndex();

        /**
         * The listener comes before the int index of the hotel.
         */
        void switchHotel(IHttpCallBackListener callBackListener, int index);

        void getFloorSortArray();
    }

    interface View {

    }

    interface Presenter {

        void clearHandler();

        void clearLoginInfo();//清除酒店配置信息

        /**
         * headerView is written as android.view.View because the simple name View here means
         * MainActivityContract.View.
         */
        void checkLogin(Context context, ExpandableListView expandableListView, android.view.View headerView,
                        TextView userNameTv, TextView hotelNameTv);//检查是否从登录界面进入

        /**
         * The three TextViews are user name, hotel name and room label, the same order that
         * drawerLayoutOnClickListener uses.
         */
        void showHotelAndRoomList(Context context, TextView userNameTv, TextView hotelNameTv,
                                  TextView labelRoomTv, android.view.View headerView, ExpandableListView expandableListView,
                                  DrawerLayout drawerLayout, LinearLayout llChangeHotel);//显示酒店名称和房间数量

        void hotelNameTvOnClickListener(MainActivity activity, TextView userNameTv, TextView hotelNameTv,
                                        DrawerLayout drawerLayout, ExpandableListView expandableListView);//点击酒店名,收起房间列表

        void refreshListener(Context context, SmartRefreshLayout refreshLayout, TextView labelRoomTv,
                             ExpandableListView expandableListView);//下拉刷新监听

        void checkPermission(MainActivity activity);//检查地理位置权限,蓝牙开关是否打开

        void userImageViewOnClickListener(MainActivity activity, CircleImageView circleImageView,
                                          DrawerLayout drawerLayout);//点击用户头像,出现侧滑布局

        /**
         * After the activity and the drawer come seven LinearLayouts, then the user-name,
         * hotel-name and room-label TextViews in that order. Same-typed arguments can be swapped
         * without a compile error.
         */
        void drawerLayoutOnClickListener(MainActivity activity, DrawerLayout drawerLayout,
                                         LinearLayout llRegisterHotel, LinearLayout llAddGateway,//注册酒店,添加网关
                                         LinearLayout llAddLock,//添加门锁
                                         LinearLayout llPowerSetting,//电源设置
                                         LinearLayout llGatewayList, LinearLayout llLogout,//网关列表,退出登录
                                         LinearLayout llChangeHotel, TextView userNameTv,
                                         TextView hotelNameTv, TextView labelRoomTv);//切换酒店

        void roomListItemOnClickListener(MainActivity context, ExpandableListView expandableListView);//房间列表的item点击

        void roomArrowIvOnClickListener(ImageView roomArrowIv, ExpandableListView expandableListView);//展开或收起房间列表的item

    }

}
