/*
 * Supplies the drawer grid on the personal page and performs logout. The title, image and class
 * lists are matched by position, so entry 0 of each is the hotel registration title, its icon and
 * RegisterHotelActivity. The class array holds six entries while the title and image lists hold
 * five each. getLogoutData posts an empty body and reports only whether the reply's success flag
 * was set, with failure code 0.
 */
package com.ralrizo.elock.model;

import com.ralrizo.elock.R;
import com.ralrizo.elock.bean.LogoutBean;
import com.ralrizo.elock.contract.MineFragmentContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.retrofit.RequestBodyUtils;
import com.ralrizo.elock.retrofit.RetrofitCallBack;
import com.ralrizo.elock.retrofit.RetrofitUtils;
import com.ralrizo.elock.view.activity.AddGatewayActivity;
import com.ralrizo.elock.view.activity.AddLockActivity;
import com.ralrizo.elock.view.activity.GatewayListActivity;
import com.ralrizo.elock.view.activity.NFCActivity;
import com.ralrizo.elock.view.activity.PowerSettingActivity;
import com.ralrizo.elock.view.activity.RegisterHotelActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFragmentModel implements MineFragmentContract.Model {
    @Override
    public List<Integer> getGridViewTitle() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
        List<Integer> titleList = Arrays.asList(R.string.home_drawer_tv_register_hotel,
                R.string.home_drawer_tv_add_gateway,
                R.string.home_drawer_tv_add_lock,
                R.string.home_drawer_tv_power_setting,
                R.string.home_drawer_tv_gateway_list);
        return titleList;
    }

    @Override
    public List<Integer> getGridViewImage() {
        List<Integer> imageList = Arrays.asList(R.drawable.hotel_icon,
                R.drawable.gateway_icon,
                R.drawable.lock_icon,
                R.drawable.set_icon,
                R.drawable.list_icon);
        return imageList;
    }

    @Override
    public Class[] getGridViewClass() {
        // Order must follow the titles and images above, since the grid looks up the screen to
        // open by the same position.
        Class<?> classes[] = {RegisterHotelActivity.class,
                AddGatewayActivity.class,
                AddLockActivity.class,
                PowerSettingActivity.class,
                GatewayListActivity.class,
                NFCActivity.class};
        return classes;
    }

    @Override
    public void getLogoutData(IHttpCallBackListener callBackListener) {
        // Sends an empty map as the body; the reply's content beyond the success flag is ignored.
        Map<String, Object> requstMap = new HashMap<>();
        RetrofitUtils.getApiService()
                .getLogoutData(RequestBodyUtils.convertMapToBody(requstMap))
                .enqueue(new RetrofitCallBack<LogoutBean>() {
                    @Override
                    public void onRequestSuccess(LogoutBean bean) {
                        if (bean.isSuccess()) {
                            callBackListener.callBackSuccess();
                        } else {
                            callBackListener.callBackFail(0);
                        }
                    }
                });
    }
}
