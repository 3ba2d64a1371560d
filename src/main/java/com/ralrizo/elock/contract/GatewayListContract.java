/*
 * Declares the contract for the gateway list screen. The Model holds the list of GatewayListBean
 * rows, the index of the current gateway, an operation id and an int query time. It has three void
 * requests, for loading the list and for querying and refreshing a gateway's status, each
 * reporting through the listener passed in. The Presenter wires the list, its item clicks,
 * pull-to-refresh and the title bar.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.ListView;

import com.ralrizo.elock.bean.GatewayListBean;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.GatewayListActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface GatewayListContract {

    interface Model {

        void setDataList(List<GatewayListBean.RowsBean> dataList);

        void setCurGatewayIndex(int curGatewayIndex);

        void setOperationId(String operationId);

        void setQueryTime(int queryTime);

        List<GatewayListBean.RowsBean> getDataList();

        int getCurGatewayIndex();

        String getOperationId();

        int getQueryTime();

        void getGatewayListData(IHttpCallBackListener callBackListener);

        void queryGatewayStatus(IHttpCallBackListener iHttpCallBackListener);

        void refreshGatewayStatus(IHttpCallBackListener callBackListener);
    }

    interface View {

    }

    interface Presenter {

        void removeHandler();

        void listViewListener(Context context, ListView listView);//网关列表

        void listViewItemOnClickListener(GatewayListActivity context, ListView listView);//网关列表子项点击

        void refreshLayoutListener(SmartRefreshLayout refreshLayout);//下拉刷新网关列表

        void titleBarListener(CustomTitleBar customTitleBar, GatewayListActivity activity);
    }

}
