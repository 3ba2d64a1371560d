/*
 * Declares the Model, View and Presenter roles for the service settings screen. The model holds
 * one IP string and the view declares nothing. The presenter attaches listeners to the title bar,
 * the two radio buttons, the search button and the IP edit box, and removes a handler.
 */
package com.ralrizo.elock.contract;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralrizo.elock.view.activity.ServiceSetActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public interface ServiceSetContract {

    interface Model {

        String getIp();

        void setIp(String ip);

    }

    interface View {

    }

    interface Presenter {

        //titleBar的按钮点击监听
        void titleBarListener(CustomTitleBar titleBar, ServiceSetActivity activity);

        /**
         * 用于两个RadioButton的选中监听
         */
        void radioButtonListener(RadioButton serviceRb, RadioButton networkRb, RadioGroup radioGroup);

        /**
         * 用于搜索按钮的点击监听
         */
        void searchBtnListener(ServiceSetActivity activity, Button searchBtn,
                               EditText ipEdit, RadioButton networkRb);

        //用于编辑框的监听
        void editTextListener(EditText ipEdit, Button searchBtn);

        void removeHandler();

    }

}
