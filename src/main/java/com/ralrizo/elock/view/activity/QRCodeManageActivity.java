/*
 * Shows a list inside a SmartRefreshLayout and lets a QRCodeManageActivityPresenter drive it.
 * onCreate hands over the title bar, the list, the refresh layout and the item clicks, in that
 * order. onRestart asks the presenter to refresh its data when the screen returns after being
 * stopped.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.QRCodeManageActivityContract;
import com.ralrizo.elock.presenter.QRCodeManageActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QRCodeManageActivity extends BaseActivity implements QRCodeManageActivityContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private QRCodeManageActivityPresenter qrCodeManageActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_manage);
        ButterKnife.bind(this);
        qrCodeManageActivityPresenter = new QRCodeManageActivityPresenter(this);
        qrCodeManageActivityPresenter.titleBarListener(titleBar, QRCodeManageActivity.this);
        // The same ListView is passed twice: here, and again for item clicks once the refresh
        // layout has been handed over.
        qrCodeManageActivityPresenter.listViewListener(QRCodeManageActivity.this, listView);
        qrCodeManageActivityPresenter.refreshLayoutListener(refreshLayout);
        qrCodeManageActivityPresenter.listViewItemOnClickListener(this, listView);
    }

    @Override
    protected void onRestart() {
        // onRestart does not run on first launch, only when the activity restarts from the stopped
        // state, such as on return from another screen. backRefreshData therefore never runs for
        // the first display.
        super.onRestart();
        qrCodeManageActivityPresenter.backRefreshData(this);
    }
}
