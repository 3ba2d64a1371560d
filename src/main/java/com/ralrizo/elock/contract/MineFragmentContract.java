/*
 * Declares the contract for the Mine tab of TabHomeActivity: the Model supplies grid data as image
 * and title Integer lists and a Class array, plus a void logout request that reports through a
 * listener. The Presenter sets the avatar and user name, fills a CustomGridView2, wires the logout
 * button and shows a GIF in an ImageView.
 */
package com.ralrizo.elock.contract;

import android.widget.ImageView;
import android.widget.TextView;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.TabHomeActivity;
import com.ralrizo.elock.view.customview.CustomGridView2;

import java.util.List;

public interface MineFragmentContract {

    interface Model {

        List<Integer> getGridViewImage();

        List<Integer> getGridViewTitle();

        Class[] getGridViewClass();

        void getLogoutData(IHttpCallBackListener callBackListener);
    }

    interface View {

    }

    interface Presenter {

        void setAvatarAndUserName(TabHomeActivity activity, ImageView avatarIv,
                                  TextView userNameTv, TextView logoutBtn);

        void initGridView(TabHomeActivity activity, CustomGridView2 gridView);

        void logoutBtnListener(TabHomeActivity activity, TextView btnLogout,
                               ImageView roundImageView, TextView textView);

        void setGif(ImageView gifIv);
    }

}
