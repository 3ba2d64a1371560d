/*
 * Shows a list of door records inside a SmartRefreshLayout. onCreate binds the views and hands the
 * list and the refresh layout to DoorRecordActivityPresenter, which fills the list and reacts to
 * refresh gestures. The activity does nothing else.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.DoorRecordActivityContract;
import com.ralrizo.elock.presenter.DoorRecordActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoorRecordActivity extends BaseActivity implements DoorRecordActivityContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private DoorRecordActivityPresenter doorRecordActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_record);
        ButterKnife.bind(this);

        doorRecordActivityPresenter = new DoorRecordActivityPresenter(this);
        doorRecordActivityPresenter.titleBarListener(titleBar, this);
        // The presenter gets the activity as well as the list view, which it can use as a context
        // when it builds the list's contents.
        doorRecordActivityPresenter.listViewListener(this, listView);
        // The refresh layout is wired after the list, and no context is passed with it.
        doorRecordActivityPresenter.refreshLayoutListener(refreshLayout);
    }



}
