/*
 * Tab host screen whose presenter links the radio group and its two buttons to the support
 * fragment manager. It also receives savedInstanceState, so it can tell a fresh start from a
 * restore. On every resume it reads an application-wide flag for a return from the login page.
 * When that flag is set, it selects the home tab and clears the flag. If the user is also logged
 * in and a listener is registered, it calls that listener's update.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.TabHomeActivityContract;
import com.ralrizo.elock.presenter.TabHomeActivityPresenter;

public class TabHomeActivity extends BaseActivity implements TabHomeActivityContract.View {

    @BindView(R.id.tab_rg)
    RadioGroup tabRg;
    @BindView(R.id.home_rb)
    RadioButton homeRb;
    @BindView(R.id.mine_rb)
    RadioButton mineRb;

    private TabHomeActivityPresenter tabHomeActivityPresenter;

    /**
     * Optional callback registered through setUpdateListener; it may stay null, so onResume checks
     * it before calling.
     */
    private UpdateListener updateListener;

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_home);
        ButterKnife.bind(this);
        tabHomeActivityPresenter = new TabHomeActivityPresenter(this);
        tabHomeActivityPresenter.radioGroupListener(savedInstanceState, tabRg, homeRb, mineRb, getSupportFragmentManager());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //返回标识
        if (MyApplication.getInstance().isLoginPageBack()) {
            tabHomeActivityPresenter.setCurrentTab(homeRb);
            // Reset right away so later resumes neither reselect home nor trigger update until the
            // flag is set again.
            MyApplication.getInstance().setLoginPageBack(false);
            //判断是否登录
            if(MyApplication.getInstance().isLogin() && updateListener != null){
                updateListener.update();
            }
        }
    }

    /**
     * Callback with a single method, invoked from onResume after a login-page return while logged
     * in.
     */
    public interface UpdateListener{
        void update();
    }
}
