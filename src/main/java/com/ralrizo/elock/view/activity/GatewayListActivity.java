/*
 * Shows a list of gateways with pull-to-refresh. onCreate binds the views and creates
 * GatewayListPresenter, then hands it the list twice, once to fill it and once for item clicks,
 * and then hands it the refresh layout. onDestroy asks the presenter to remove its handler.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.GatewayListContract;
import com.ralrizo.elock.presenter.GatewayListPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GatewayListActivity extends BaseActivity implements GatewayListContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.gateway_lv)
    ListView gatewayLv;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private GatewayListPresenter gatewayListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_list);
        ButterKnife.bind(this);

        gatewayListPresenter = new GatewayListPresenter(this);
        gatewayListPresenter.titleBarListener(titleBar, this);
        // Filling the list and listening for item clicks are separate calls on the same ListView;
        // both need the activity, as a context or as the screen that responds to a click.
        gatewayListPresenter.listViewListener(this, gatewayLv);
        gatewayListPresenter.listViewItemOnClickListener(this, gatewayLv);
        gatewayListPresenter.refreshLayoutListener(refreshLayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is set in onCreate, so it is not null when the activity is destroyed.
        gatewayListPresenter.removeHandler();
    }
}
