/*
 * Card management list screen: it binds a title bar, a list and a refresh layout, and hands them
 * to a presenter in onCreate. When the user comes back from another screen, it asks the presenter
 * to reload. The presenter is created before any of its setup calls and lives as long as the
 * activity.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.CardManageActivityContract;
import com.ralrizo.elock.presenter.CardManageActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardManageActivity extends BaseActivity implements CardManageActivityContract.View {
    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Assigned in onCreate; onRestart relies on it because onRestart can only follow onCreate.
     */
    private CardManageActivityPresenter cardManageActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manage);
        ButterKnife.bind(this);

        cardManageActivityPresenter = new CardManageActivityPresenter(this);
        cardManageActivityPresenter.titleBarListener(titleBar, this);
        // The list is set up here, before the item click listener is attached further below.
        cardManageActivityPresenter.listViewListener(this, listView);
        cardManageActivityPresenter.refreshLayoutListener(refreshLayout);
        cardManageActivityPresenter.listViewItemOnClickListener(this, listView);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the stopped activity returns to the front, not on first start.
        // So this reload covers returns from other screens.
        cardManageActivityPresenter.backRefreshData(this);
    }
}
