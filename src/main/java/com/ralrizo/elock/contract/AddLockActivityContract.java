/*
 * Declares the Model-View-Presenter contract for a screen listing lock devices per hotel. The
 * Model holds hotel rows, hotel names and AddDeviceBean device rows, and fetches hotels and locks
 * through IHttpCallBackListener callbacks. The Presenter wires the list and its item clicks, a
 * pull-to-refresh layout, a header view, the title bar and a refresh timer.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.ListView;

import com.ralrizo.elock.bean.AddDeviceBean;
import com.ralrizo.elock.bean.HotelListBean;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.AddLockActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface AddLockActivityContract {

    interface View{

    }

    interface Model{

        List<HotelListBean.RowsBean> getHotelList();

        void setHotelList(List<HotelListBean.RowsBean> data);

        List<String> getHotelNameList();

        void setHotelNameList(List<HotelListBean.RowsBean> data);

        List<AddDeviceBean.RowsBean> getDeviceDataList();

        void setDeviceDataList(List<AddDeviceBean.RowsBean> data);

        void getHotelListData(IHttpCallBackListener iHttpCallBackListener);

        void getLockListData(IHttpCallBackListener iHttpCallBackListener);

        int getHotelItemPosition(String item);

        void switchHotel(IHttpCallBackListener iHttpCallBackListener,int position);
    }

    interface Presenter{

        void lockListListener(Context context, ListView listView);

        void listViewItemOnClickListener(AddLockActivity addLockActivity, ListView listView);

        void refreshListener(SmartRefreshLayout refreshLayout);

        /**
         * timingRefresh and clearTimer form a start and stop pair, and the interface itself
         * enforces no call order between them.
         */
        void timingRefresh();

        void clearTimer();

        void headViewListener(AddLockActivity addLockActivity);

        void titleBarListener(CustomTitleBar titleBar, AddLockActivity addLockActivity);
    }

}
