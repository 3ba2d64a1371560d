/*
 * Declares the Model-View-Presenter contract for listing the keys of one lock. The Model holds the
 * lock id and the KeyListBean rows fetched through a callback. The Presenter wires the title bar,
 * pull-to-refresh, the list and its item clicks.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.ListView;

import com.ralrizo.elock.bean.KeyListBean;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.CardManageActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface CardManageActivityContract {

    interface  View{

    }

    interface Model{

        void getData(IHttpCallBackListener iHttpCallBackListener);

        String getLockId();

        void setLockId(String lockId);

        List<KeyListBean.RowsBean> getDataMap();

        void setDataMap(List<KeyListBean.RowsBean> dataMap);
    }

    interface Presenter{

        void titleBarListener(CustomTitleBar titleBar, CardManageActivity cardManageActivity);

        void refreshLayoutListener(SmartRefreshLayout refreshLayout);

        void listViewItemOnClickListener(Context context, ListView listView);

        void listViewListener(Context context, ListView listView);

        /**
         * Has no list or lock id parameter, since the Model holds both of those.
         */
        void backRefreshData(Context context);
    }
}
