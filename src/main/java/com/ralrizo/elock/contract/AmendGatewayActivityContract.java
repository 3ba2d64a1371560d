/*
 * Declares the Model-View-Presenter contract for renaming a gateway. The Model stores its id, name
 * and hardware id and sends the rename through a callback. The Presenter fills the id label and
 * name field and wires the amend button.
 */
package com.ralrizo.elock.contract;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.AmendGatewayActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public interface AmendGatewayActivityContract {

    interface  View{

    }

    interface Model{

        int getId();

        void setId(int id);

        String getName();

        void setName(String name);

        String getHardwareId();

        void setHardwareId(String hardwareId);

        /**
         * Takes only the callback, so the gateway data it sends is not passed in as arguments
         * here.
         */
        void amendGatewayName(IHttpCallBackListener iHttpCallBackListener);
    }

    interface Presenter{

        void titleBarListener(CustomTitleBar titleBar, AmendGatewayActivity amendGatewayActivity);

        void gatewayIdAndNameListener(AmendGatewayActivity activity, TextView gatewayId,
                                      EditText gatewayName);

        void amendButtonOnClickListener(AmendGatewayActivity activity, Button button);
    }
}
