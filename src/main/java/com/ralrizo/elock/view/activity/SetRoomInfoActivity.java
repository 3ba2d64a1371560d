/*
 * Screen for entering building, floor and door values. onCreate inflates the layout, binds the
 * views into the annotated fields, then hands them to a presenter. The presenter attaches
 * listeners to the title bar, to each of the three edit texts and to the save button. The
 * presenter lives from onCreate to onDestroy, where it is told to remove its handler.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.SetRoomInfoActivityContract;
import com.ralrizo.elock.presenter.SetRoomInfoActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class SetRoomInfoActivity extends BaseActivity implements SetRoomInfoActivityContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.building_et)
    EditText buildingEt;
    @BindView(R.id.floor_et)
    EditText floorEt;
    @BindView(R.id.door_et)
    EditText doorEt;
    @BindView(R.id.setting_save_btn)
    Button settingSaveBtn;
    /**
     * Assigned in onCreate; onDestroy uses it without a null check, so it relies on onCreate
     * having run.
     */
    private SetRoomInfoActivityPresenter setRoomInfoActivityPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_room_info);
        // Must follow setContentView, because the views are looked up in the inflated layout; the
        // presenter calls below need these fields filled.
        ButterKnife.bind(this);
        setRoomInfoActivityPresenter = new SetRoomInfoActivityPresenter(this);
        setRoomInfoActivityPresenter.titleBarListener(titleBar, this);
        setRoomInfoActivityPresenter.buildingEditTextListener(buildingEt);
        setRoomInfoActivityPresenter.floorEditTextListener(floorEt);
        setRoomInfoActivityPresenter.doorEditTextListener(doorEt);
        // The save listener is given the same three edit texts that received their own listeners
        // above.
        setRoomInfoActivityPresenter.saveButtonOnClickListener(this, settingSaveBtn, buildingEt, floorEt, doorEt);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setRoomInfoActivityPresenter.removeHandler();
    }
}
