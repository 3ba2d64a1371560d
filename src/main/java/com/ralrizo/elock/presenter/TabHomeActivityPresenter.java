/*
 * Sets up the two bottom tabs. It sizes their icons, restores or creates the two fragments through
 * the model, and swaps the shown fragment whenever the checked radio button changes, recording the
 * active tab index in the model. A static logout listener, registered through setLogoutListener,
 * is told to clear data whenever the home tab is chosen while no user is logged in.
 */
package com.ralrizo.elock.presenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.TabHomeActivityContract;
import com.ralrizo.elock.model.TabHomeActivityModel;

public class TabHomeActivityPresenter implements TabHomeActivityContract.Presenter {
    /**
     * Static, so one listener is shared by all instances and must be registered before the home
     * tab is picked while logged out.
     */
    private static LogoutListener logoutListener;
    private TabHomeActivityContract.View view;
    private TabHomeActivityContract.Model model;
    public static void setLogoutListener(LogoutListener logoutListener) {
        TabHomeActivityPresenter.logoutListener = logoutListener;
    }


    public TabHomeActivityPresenter(TabHomeActivityContract.View view) {
        this.view = view;
        model = new TabHomeActivityModel();
    }

    public interface LogoutListener{
        void clearData();
    }


    @Override
    public void radioGroupListener(Bundle savedInstanceState, RadioGroup radioGroup,
                                   RadioButton homeBtn, RadioButton mineBtn, FragmentManager fragmentManager) {
        Drawable drawableHome = MyApplication.getInstance().getResources().getDrawable(R.drawable.tab_home_icon_selector);
        // Each icon is 60 pt square, converted to pixels by AdaptScreenUtils so it scales with the
        // adapted screen.
        drawableHome.setBounds(0,0, AdaptScreenUtils.pt2Px(60), AdaptScreenUtils.pt2Px(60));
        homeBtn.setCompoundDrawables(null,drawableHome,null,null);//只放上面

        Drawable drawableMine = MyApplication.getInstance().getResources().getDrawable(R.drawable.tab_mine_icon_selector);
        drawableMine.setBounds(0,0, AdaptScreenUtils.pt2Px(60), AdaptScreenUtils.pt2Px(60));
        mineBtn.setCompoundDrawables(null,drawableMine,null,null);//只放上面

        // After the system recreates the activity, the model recovers the existing fragments from
        // the saved state rather than adding new ones; on a first start the mine tab, index 1, is
        // the default.
        if (savedInstanceState != null) {
            //系统回收，重新获取
            model.addFragment(fragmentManager,savedInstanceState);
        } else {
            //初始化
            //设置默认按钮
            mineBtn.setChecked(true);
            model.setTabIndex(1);
            model.initFragment(fragmentManager);
        }

        // Attached after the default button is checked, so that first selection runs no
        // transaction and only later changes do. Each change shows one of the two fragments and
        // hides the other in one transaction; any other id commits an empty transaction.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            switch (i) {
                case R.id.home_rb:
                    transaction.show(model.getFragment(0)).hide(model.getFragment(1));
                    // Choosing home while logged out asks the registered listener to clear data.
                    if(!MyApplication.getInstance().isLogin()){
                        logoutListener.clearData();
                    }
                    model.setTabIndex(0);
                    break;
                case R.id.mine_rb:
                    transaction.show(model.getFragment(1)).hide(model.getFragment(0));
                    model.setTabIndex(1);
                    break;
                default:
                    break;
            }
            transaction.commit();
        });
    }

    @Override
    public void setCurrentTab(RadioButton radioButton) {
        // Checking a button in the group fires the group listener, which swaps the fragment and
        // stores the tab index.
        radioButton.setChecked(true);
    }
}
