/*
 * Drives the remote power switch screen. The Model holds the on/off state, hardware and switch
 * ids, a query type and time, and the tab pages and titles. It sends remote power-on or power-off
 * requests and then queries the command result, the result for each direction and the switch
 * status, all through IHttpCallBackListener callbacks. The Presenter ties the title bar, the
 * Switch, a SlidingTabLayout with its ViewPager and a closable warning layout to the activity.
 */
package com.ralrizo.elock.contract;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.view.activity.PowerSwitchActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public interface PowerSwitchActivityContract {
    interface Model {
        /**
         * 获取开关开启状态
         */
        boolean isSwitch();

        void setSwitch(boolean isSwitch);

        ArrayList<Fragment> getFragmentList();

        String[] getTabTitle();

        String getHardwareId();

        void setHardwareId(String hardwareId);

        String getSwitchId();

        void setSwitchId(String switchId);

        /**
         * 远程上电
         */
        void remotePowerOn(IHttpCallBackListener ih);

        /**
         * 远程断电
         */
        void remotePowerOff(IHttpCallBackListener ih);

        /**
         * 设置指令类型
         */
        void setQueryType(String queryType);

        /**
         * getQueryType returns the String stored by setQueryType, so the command type recorded
         * when a command is sent stays readable for the result queries that follow.
         */
        String getQueryType();

        int getQueryTime();

        void setQueryTime(int queryTime);

        /**
         * 查询远程断电、上电指令
         */
        void querySwitchResult(IHttpCallBackListener ih);

        /**
         * 查询远程断电操作结果
         */
        void queryRemotePowerOffResult(IHttpCallBackListener ih);

        /**
         * 查询远程上电操作结果
         */
        void queryRemotePowerOnResult(IHttpCallBackListener ih);

        /**
         * 查询开关状态
         */
        void querySwitchStatus(IHttpCallBackListener ih);
    }

    interface View {
    }

    interface Presenter {
        /**
         * The title bar handler is also given the power Switch, so title bar actions can reach the
         * switch's state.
         */
        void titleBarListener(CustomTitleBar customTitleBar, PowerSwitchActivity powerSwitchActivity, Switch powerSwitchSwitch);

        void initTabLayout(PowerSwitchActivity powerSwitchActivity, SlidingTabLayout needInviteTab, ViewPager powerSwitchViewPager);

        void powerSwitchListener(PowerSwitchActivity powerSwitchActivity, Switch powerSwitchSwitch);

        /**
         * The warning layout and its close ImageView are passed in together, so the close control
         * can act on that layout.
         */
        void warningLayoutListener(RelativeLayout warningLayout, ImageView closeWarning);

        void removeHandler();
    }
}
