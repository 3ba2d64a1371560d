/*
 * Declares the contract for a door record list: the Model keeps a lock id and a list of
 * UnlockRecordBean rows and loads them through getData with a listener, while the Presenter wires
 * the title bar, a SmartRefreshLayout and the ListView that shows the rows.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.ListView;

import com.ralrizo.elock.bean.UnlockRecordBean;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.DoorRecordActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface DoorRecordActivityContract {

    interface Model {

        void setLockId(String lockId);

        void setDataMap(List<UnlockRecordBean.RowsBean> dataMap);

        String getLockId();

        List<UnlockRecordBean.RowsBean> getDataMap();

        void getData(IHttpCallBackListener callBackListener);
    }

    interface View {

    }

    interface Presenter {

        void titleBarListener(CustomTitleBar customTitleBar, DoorRecordActivity activity);

        void refreshLayoutListener(SmartRefreshLayout refreshLayout);

        void listViewListener(Context context, ListView listView);
    }
}
