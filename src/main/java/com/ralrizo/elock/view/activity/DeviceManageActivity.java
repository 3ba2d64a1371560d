/*
 * Screen with a title bar and three delete buttons, whose click handling lives entirely in
 * DeviceManageActivityPresenter. onCreate inflates the layout, binds the views, creates the
 * presenter and gives it each button separately. onDestroy asks the presenter to remove its
 * handler.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.DeviceManageActivityContract;
import com.ralrizo.elock.presenter.DeviceManageActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class DeviceManageActivity extends BaseActivity implements DeviceManageActivityContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.delete_power_btn)
    Button deletePowerBtn;
    @BindView(R.id.delete_lock_btn)
    Button deleteLockBtn;
    @BindView(R.id.delete_room_btn)
    Button deleteRoomBtn;

    private DeviceManageActivityPresenter deviceManageActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manage);
        // Binding runs before the presenter is created, so every button passed below is already a
        // real view.
        ButterKnife.bind(this);

        deviceManageActivityPresenter = new DeviceManageActivityPresenter(this);
        deviceManageActivityPresenter.titleBarListener(titleBar, this);
        // Each button gets its own listener call, so adding another delete action means adding a
        // field, a binding and one more call here.
        deviceManageActivityPresenter.deletePowerBtnListener(this, deletePowerBtn);
        deviceManageActivityPresenter.deleteLockBtnListener(this, deleteLockBtn);
        deviceManageActivityPresenter.deleteRoomBtnListener(this, deleteRoomBtn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is never null here, because onCreate always assigns it.
        deviceManageActivityPresenter.removeHandler();
    }


}
