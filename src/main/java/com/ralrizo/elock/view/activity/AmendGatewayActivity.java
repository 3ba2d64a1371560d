/*
 * Gateway-amend screen with a gateway id label, a name input and an amend button. onCreate binds
 * the views, creates AmendGatewayActivityPresenter, and passes the views to its title-bar,
 * id-and-name and amend-button setup methods. Unlike the other screens here, it has no onDestroy
 * cleanup.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.AmendGatewayActivityContract;
import com.ralrizo.elock.presenter.AmendGatewayActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * 修改网关页面，包括UI跳转，数据展示，点击事件监听
 *
 */

public class AmendGatewayActivity extends BaseActivity implements AmendGatewayActivityContract.View{
    /**
     * These fields cannot be private, because the view-binding class writes them directly.
     */
    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.gateway_id_tv)
    TextView gatewayIdTv;
    @BindView(R.id.gateway_name_et)
    EditText gatewayNameEt;
    @BindView(R.id.amend_btn)
    Button amendBtn;

    private AmendGatewayActivityPresenter amendGatewayActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend_gateway);
        // Binding must follow setContentView and precede the presenter setup calls, or those calls
        // would receive null views.
        ButterKnife.bind(this);
        // 创建该界面的presenter实例
        amendGatewayActivityPresenter = new AmendGatewayActivityPresenter(this);
        amendGatewayActivityPresenter.titleBarListener(titleBar,this);
        amendGatewayActivityPresenter.gatewayIdAndNameListener(this,gatewayIdTv,gatewayNameEt);
        amendGatewayActivityPresenter.amendButtonOnClickListener(this,amendBtn);
    }
}
