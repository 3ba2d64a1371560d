/*
 * Manages QR codes. The Model stores a lock id and a list of KeyListBean.RowsBean fetched through
 * getData with an IHttpCallBackListener. The Presenter wires the title bar, a ListView and its
 * item clicks, a SmartRefreshLayout and a reload through backRefreshData. Its members mirror the
 * online password list contract, plus the lock id and the title bar.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.ListView;

import com.ralrizo.elock.bean.KeyListBean;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.QRCodeManageActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public interface QRCodeManageActivityContract {
    interface Model {
        void setDataMap(List<KeyListBean.RowsBean> rowsBeanList);

        List<KeyListBean.RowsBean> getDataMap();

        String getLockId();

        void setLockId(String lockId);

        void getData(IHttpCallBackListener callBackListener);

    }

    interface View {
    }

    interface Presenter {
        void titleBarListener(CustomTitleBar customTitleBar, QRCodeManageActivity qrCodeManageActivity);

        void listViewListener(Context context, ListView listView);

        void listViewItemOnClickListener(Context context, ListView listView);

        void backRefreshData(Context context);

        void refreshLayoutListener(SmartRefreshLayout refreshLayout);
    }
}
