/*
 * Declares only presenter work for the update screen: wiring the title bar and an update button
 * shown next to a current-version text.
 */
package com.ralrizo.elock.contract;

import android.widget.Button;
import android.widget.TextView;

import com.ralrizo.elock.view.activity.UpdateActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public interface UpdateActivityContract {

    interface Model {

    }

    interface View {

    }

    interface Presenter {

        void titleBarListener(CustomTitleBar titleBar, UpdateActivity activity);

        void updateBtnListener(final Button updateBtn, TextView curVersion);

    }

}
