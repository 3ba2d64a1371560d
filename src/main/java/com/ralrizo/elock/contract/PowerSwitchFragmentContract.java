/*
 * Serves a power-usage tab. The Model holds a switch id, the current tab index and two lists of
 * PowerUseInfoBean detail rows, and fetches data for a given tab with an IHttpCallBackListener.
 * The Presenter binds the ListView adapter, draws a CustomPieView, and reloads the data when the
 * tab changes or for today.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.ListView;

import com.ralrizo.elock.bean.PowerUseInfoBean;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.customview.CustomPieView;

import java.util.List;

public interface PowerSwitchFragmentContract {
    interface Model {
        String getSwitchId();

        List<PowerUseInfoBean.DataBean.DetailsListBean> getDataList();

        void setDataList(List<PowerUseInfoBean.DataBean.DetailsListBean> dataList);

        /**
         * A second detail list is kept through setReDataList and getReDataList beside the main
         * data list.
         */
        void setReDataList(List<PowerUseInfoBean.DataBean.DetailsListBean> dataList);

        List<PowerUseInfoBean.DataBean.DetailsListBean> getReDataList();

        int getCurrentTab();

        void setCurrentTab(int currentItem);

        void setSwitchId(String switchId);

        void getPowerSwitchData(int currentItem, IHttpCallBackListener httpCallBackListener);
    }

    interface View {
    }

    interface Presenter {
        void initPowerSwitchAdapter(Context context, ListView powerSwitchListView);

        void drawPie(CustomPieView powerSwitchCustomPie);

        void getCurrentTabAndData(int currentItem, CustomPieView powerSwitchCustomPie);

        void getTodaySwitchData(CustomPieView powerSwitchCustomPie);

        void getSwitchHardwareId(String switchNo);
    }
}
