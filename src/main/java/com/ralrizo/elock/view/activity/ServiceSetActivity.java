/*
 * Shows the server address settings screen: a radio group with two choices, an IP input and a
 * search button, all wired up by a ServiceSetPresenter. After binding, onCreate passes the
 * presenter the radio buttons with their group, then the input paired with the button, and finally
 * the search handler. onDestroy asks the presenter to remove its handler.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.ServiceSetContract;
import com.ralrizo.elock.presenter.ServiceSetPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * @Desc 服务器地址设置
 */
public class ServiceSetActivity extends BaseActivity implements ServiceSetContract.View  {

    private ServiceSetPresenter serviceSetPresenter;
    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.service_set_rg)
    RadioGroup serviceSetRg;
    @BindView(R.id.service_rb)
    RadioButton serviceRb;
    @BindView(R.id.network_rb)
    RadioButton networkRb;
    @BindView(R.id.ip_et)
    EditText ipEt;
    @BindView(R.id.search_btn)
    Button searchBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_set);
        ButterKnife.bind(this);
        serviceSetPresenter = new ServiceSetPresenter(this);
        serviceSetPresenter.titleBarListener(titleBar,this);
        // Both radio buttons are passed along with the group that holds them.
        serviceSetPresenter.radioButtonListener(serviceRb,networkRb,serviceSetRg);
        // The IP input is wired together with the search button, so the presenter can act on the
        // button from input events.
        serviceSetPresenter.editTextListener(ipEt,searchBtn);
        // The search handler receives the IP input and only the network radio button, not the
        // service one.
        serviceSetPresenter.searchBtnListener(this,searchBtn,ipEt,networkRb);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's handler is removed when the activity is destroyed.
        serviceSetPresenter.removeHandler();
    }
}
