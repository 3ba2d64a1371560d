package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.LockManageContract;
import com.ralrizo.elock.presenter.LockManagePresenter;
import com.ralrizo.elock.view.customview.CustomGridView;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * A room's lock: the open-lock area (tap to unlock, with the result text and the room number) and
 * the grid of the room's functions. Started from a room cell of the Home tab with the extras
 * roomId, room, building and floor; the presenter does the work.
 */
public class LockManageActivity extends BaseActivity implements LockManageContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.open_lock_ll)
    LinearLayout openLockLl;
    @BindView(R.id.unlock_tv)
    TextView unlockTv;
    @BindView(R.id.room_tv)
    TextView roomTv;
    @BindView(R.id.grid_view)
    CustomGridView gridView;

    private LockManagePresenter lockManagePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_manage);
        ButterKnife.bind(this);
        lockManagePresenter = new LockManagePresenter(this);
        // The title bar call reads the extras (roomId, room) into the presenter, so it comes first.
        lockManagePresenter.titleBarListener(titleBar, this);
        lockManagePresenter.setGridViewAdapterListener(this, gridView);
        lockManagePresenter.gridViewItemOnClickListener(this, gridView);
        lockManagePresenter.openLockViewListener(this, unlockTv, roomTv, openLockLl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loaded on every resume, so a room edited or a device deleted on a later screen shows here.
        lockManagePresenter.queryRoomInfo(roomTv, gridView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lockManagePresenter.dismissPopupWindow();
        lockManagePresenter.removeHandler();
    }
}
