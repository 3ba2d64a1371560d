/*
 * Declares the Model-View-Presenter contract for binding a gateway to a hotel. The Model keeps the
 * hotel rows, their names, a serial number, a gateway name and a binding-in-progress flag. It
 * loads hotels, switches hotel and binds through IHttpCallBackListener callbacks rather than
 * return values. The Presenter wires the title bar, hotel picker, input fields, scan icon and
 * buttons.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrizo.elock.bean.HotelListBean;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.AddGatewayActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.List;

public interface AddGatewayActivityContract  {

    interface View{

    }

    interface Model{

        /**
         * Presenter.resetIsBindingGateway offers a second way to clear this flag, alongside the
         * Model's own setter.
         */
        boolean getIsBindingGateway();

        void setIsBindingGateway(boolean value);

        List<HotelListBean.RowsBean> getHotelList();

        void setHotelList(List<HotelListBean.RowsBean> data);

        List<String> getHotelNameList();

        /**
         * Takes the row list, not strings, so the names returned by getHotelNameList are built
         * from the rows passed in here.
         */
        void setHotelNameList(List<HotelListBean.RowsBean> list);

        void getHotelListData(IHttpCallBackListener iHttpCallBackListener);

        void getBindingGatewayData(String hotelName, IHttpCallBackListener iHttpCallBackListener);

        String getSerialNumber();

        void setSerialNumber(String serialNumber);

        String getGatewayName();

        void setGatewayName(String gatewayName);

        /**
         * Maps a hotel name to the int position that switchHotel accepts.
         */
        int getHotelItemPosition(String item);

        void switchHotel(IHttpCallBackListener iHttpCallBackListener, int position);

    }

    interface Presenter{

        void titleBarListener(CustomTitleBar titleBar, AddGatewayActivity addGatewayActivity);

        void currentHotelListener(AddGatewayActivity addGatewayActivity, LinearLayout layout, TextView textView);

        void gatewayNameEditTextListener(EditText editText);

        void gatewayEditTextListener(EditText editText, TextView textView);

        void scanImageViewOnClickListener(AddGatewayActivity addGatewayActivity, ImageView imgview);

        /**
         * Takes the same first three arguments as Android's Activity.onActivityResult, plus the
         * EditText it is given.
         */
        void receiveScanResult(final int requestCode, int resultCode, Intent data, final EditText editText);

        void nextButtonOnClickListener(Button button, AddGatewayActivity addGatewayActivity, TextView textview);

        void bindingGatewayButtonOnClickListener(Context context, Button button, TextView errorTv, EditText gatewayEt, TextView currentHotelTv, EditText gatewayNameEt);

        void resetIsBindingGateway();
    }

}
