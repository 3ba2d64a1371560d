/*
 * Lists online passwords: the Model stores a list of KeyListBean.RowsBean and fills it through
 * getData with an IHttpCallBackListener. The Presenter binds a ListView, its item clicks and a
 * SmartRefreshLayout, and backRefreshData reloads the list for a given Context.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.ListView;

import com.ralrizo.elock.bean.KeyListBean;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface OnlinePasswordManageFragmentContract {
    interface Model {
        void setDataMap(List<KeyListBean.RowsBean> rowsBeanList);

        List<KeyListBean.RowsBean> getDataMap();

        void getData(IHttpCallBackListener callBackListener);
    }

    interface View {
    }

    interface Presenter {
        void listViewListener(Context context, ListView listView);

        void listViewItemOnClickListener(Context context,ListView listView);

        void refreshLayoutListener(SmartRefreshLayout refreshLayout);

        void backRefreshData(Context context);
    }
}
