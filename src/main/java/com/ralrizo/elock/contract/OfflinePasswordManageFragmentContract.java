/*
 * Declares the contract for the offline password list: the Model keeps a list of KeyListBean rows
 * and loads them through a void getData that reports to the listener it is given. The Presenter
 * wires pull-to-refresh, the ListView and its item clicks, and provides backRefreshData, which
 * takes only a Context.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.ListView;

import com.ralrizo.elock.bean.KeyListBean;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface OfflinePasswordManageFragmentContract {

    interface Model {

        void setDataMap(List<KeyListBean.RowsBean> dataMap);

        List<KeyListBean.RowsBean> getDataMap();

        void getData(IHttpCallBackListener callBackListener);
    }

    interface View {

    }

    interface Presenter {

        void refreshLayoutListener(SmartRefreshLayout refreshLayout);

        void listViewListener(Context context, ListView listView);

        void listViewItemOnClickListener(Context context, ListView listView);

        void backRefreshData(Context context);
    }
}
