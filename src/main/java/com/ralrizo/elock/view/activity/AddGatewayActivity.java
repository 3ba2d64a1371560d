/*
 * Gateway-binding screen. onCreate binds nine views and passes them to
 * AddGatewayActivityPresenter's setup methods for the title bar, current hotel, gateway input,
 * scan image, binding button and next button. Activity results are forwarded to the presenter
 * together with the gateway input field. onDestroy calls resetIsBindingGateway. The class itself
 * only connects lifecycle callbacks to presenter calls.
 */
package com.ralrizo.elock.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.AddGatewayActivityContract;
import com.ralrizo.elock.presenter.AddGatewayActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * 扫描获取手机扫描的QR码界面，包括数据获取，UI跳转，点击事件，数据发送等
 */

public class AddGatewayActivity extends BaseActivity implements AddGatewayActivityContract.View {
    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.gateway_et)
    EditText gatewayEt;
    @BindView(R.id.scan_iv)
    ImageView scanIv;
    @BindView(R.id.hotel_name_tv)
    TextView hotelNameTv;
    @BindView(R.id.current_hotel_ll)
    LinearLayout currentHotelLl;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.binding_gateway_btn)
    Button bindingGatewayBtn;
    @BindView(R.id.next_btn)
    Button nextBtn;
    @BindView(R.id.gateway_name_et)
    EditText gatewayNameEt;
    private AddGatewayActivityPresenter addGatewayActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_gateway);
        // Views must be bound before the presenter is created and given them, or every setup call
        // would receive null fields.
        ButterKnife.bind(this);
        //创建该界面的presenter实例
        addGatewayActivityPresenter = new AddGatewayActivityPresenter(this);
        addGatewayActivityPresenter.titleBarListener(titleBar, this);
        addGatewayActivityPresenter.currentHotelListener(this, currentHotelLl, hotelNameTv);
        addGatewayActivityPresenter.gatewayEditTextListener(gatewayEt, errorTv);
        addGatewayActivityPresenter.scanImageViewOnClickListener(this, scanIv);
        // The binding-button setup receives errorTv, gatewayEt, hotelNameTv and gatewayNameEt.
        // Layout changes to any of these affect it.
        addGatewayActivityPresenter.bindingGatewayButtonOnClickListener(this, bindingGatewayBtn, errorTv, gatewayEt, hotelNameTv, gatewayNameEt);
        addGatewayActivityPresenter.nextButtonOnClickListener(nextBtn, this, hotelNameTv);
    }

    /**
     * 扫描得到结果后在此接收
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // No requestCode or resultCode check is made here. Every result goes to receiveScanResult
        // along with gatewayEt, after the super call.
        addGatewayActivityPresenter.receiveScanResult(requestCode, resultCode, intent, gatewayEt);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // resetIsBindingGateway is called on every destruction of this instance, after
        // super.onDestroy.
        addGatewayActivityPresenter.resetIsBindingGateway();
    }
}
