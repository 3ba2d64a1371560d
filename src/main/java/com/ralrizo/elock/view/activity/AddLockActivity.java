/*
 * Lock-list screen, with a ListView inside a SmartRefreshLayout. onCreate binds the views, passes
 * them to AddLockActivityPresenter's title-bar, head-view, list, refresh and item-click setup
 * methods, and then calls timingRefresh. onDestroy calls clearTimer, which pairs with
 * timingRefresh.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.AddLockActivityContract;
import com.ralrizo.elock.presenter.AddLockActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 添加门锁界面，包括新添加的门锁展示
 *
 */

public class AddLockActivity extends BaseActivity implements AddLockActivityContract.View{
    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lock_list_lv)
    ListView lockListLv;
    private AddLockActivityPresenter addLockActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lock);
        // Binding comes before presenter creation so that lockListLv and refreshLayout are
        // non-null when passed in.
        ButterKnife.bind(this);
        //创建该界面的presenter实例
        addLockActivityPresenter = new AddLockActivityPresenter(this);
        addLockActivityPresenter.titleBarListener(titleBar,this);
        addLockActivityPresenter.headViewListener(this);
        addLockActivityPresenter.lockListListener(this,lockListLv);
        addLockActivityPresenter.refreshListener(refreshLayout);
        // lockListLv is passed to two setup calls, once for the list and once for item clicks.
        addLockActivityPresenter.listViewItemOnClickListener(this,lockListLv);
        // 定时刷新List列表
        addLockActivityPresenter.timingRefresh();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the timingRefresh call in onCreate and runs after super.onDestroy.
        addLockActivityPresenter.clearTimer();
    }
}
