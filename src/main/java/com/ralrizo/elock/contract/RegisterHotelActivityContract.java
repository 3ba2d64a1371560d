/*
 * Registers a hotel. The Model holds the name, a type index, the address, a zone and a registered
 * flag. It supplies the type, state name and state A–Z lists, maps a name back to its list
 * position, and sends the registration or a hotel switch through IHttpCallBackListener callbacks.
 * The Presenter watches the name and address inputs, opens the type and state pickers, and handles
 * the register and next buttons.
 */
package com.ralrizo.elock.contract;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.RegisterHotelActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.List;

public interface RegisterHotelActivityContract {
    interface Model {
        String getHotelName();

        void setHotelName(String hotelName);

        /**
         * The hotel type is kept as an int index, and getHotelTypeItemPosition turns a type name
         * into a position, so the index can be recovered from the text shown in hotelTypeText.
         */
        int getHotelTypeIndex();

        void setHotelTypeIndex(int hotelTypeIndex);

        String getHotelAddress();

        void setHotelAddress(String hotelAddress);

        String getHotelZone();

        void setHotelZone(String hotelZone);

        boolean getIsRegistered();

        void setIsRegistered(boolean isRegistered);

        void getRegisterData(IHttpCallBackListener callBackListener);

        void switchHotel(IHttpCallBackListener callBackListener);

        List<String> getHotelTypeList();

        List<String> getStateNameList();

        List<String> getStateAZList();

        int getHotelTypeItemPosition(String typeName);

        int getStateItemPosition(String stateName);
    }

    interface View {

    }

    interface Presenter {
        void titleBarListener(CustomTitleBar customTitleBar, RegisterHotelActivity registerActivity);

        void hotelNameEditTextListener(EditText hotelNameEditText, TextView hotelNameTipText);

        void hotelTypeSelectListener(Context context, TextView hotelTypeText);

        void hotelAddressEditTextListener(EditText hotelAddressEditText, TextView hotelAddressTipText);

        void stateSelectorRelativeLayoutListener(Context context, RelativeLayout stateSelectorRelativeLayout, TextView hotelZoneText);

        void registerButtonOnClickListener(Context context, Button registerButton, TextView registerHotelTipText, EditText hotelNameEditText, EditText hotelAddressEditText);

        /**
         * The next handler receives the RegisterHotelActivity itself, while the picker and
         * register handlers take a plain Context.
         */
        void nextButtonOnClickListener(Button nextButton, RegisterHotelActivity registerActivity);
    }
}
