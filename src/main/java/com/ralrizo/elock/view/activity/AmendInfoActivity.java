/*
 * Screen for amending a lock's building, floor and room number. The activity itself holds no
 * logic: it sets its layout, binds the annotated view fields, then hands those views to a
 * presenter through a fixed series of setup calls. The order in onCreate matters, because binding
 * needs the layout in place and every presenter call receives already-bound fields. The one error
 * text view is passed to all three field listeners and to the submit handler, so they all share
 * the same place to report problems.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.AmendInfoActivityContract;
import com.ralrizo.elock.presenter.AmendInfoActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class AmendInfoActivity extends BaseActivity implements AmendInfoActivityContract.View{
    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.hotel_name_tv)
    TextView hotelNameTv;
    @BindView(R.id.hotel_address_tv)
    TextView hotelAddressTv;
    @BindView(R.id.id_label_tv)
    TextView idLabelTv;
    @BindView(R.id.lock_id_tv)
    TextView lockIdTv;
    @BindView(R.id.building_et)
    EditText buildingEt;
    @BindView(R.id.floor_et)
    EditText floorEt;
    @BindView(R.id.room_num_et)
    EditText roomNumEt;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Created in onCreate with this activity as its view; stays null until then.
     */
    private AmendInfoActivityPresenter amendInfoActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend_info);
        // Must follow setContentView, or the required lookups find no views and throw.
        ButterKnife.bind(this);

        // Created only after binding, so none of the views passed to it below is null.
        amendInfoActivityPresenter = new AmendInfoActivityPresenter(this);
        amendInfoActivityPresenter.titleBarListener(titleBar, this);
        // Receives the display fields, the editable fields and the submit button in one call, so
        // lock data can reach both the labels and the inputs.
        amendInfoActivityPresenter.setLockInfo(this, hotelNameTv, hotelAddressTv, idLabelTv, lockIdTv, buildingEt, floorEt, roomNumEt,submitBtn);
        amendInfoActivityPresenter.buildingEditTextListener(buildingEt, errorTv);
        amendInfoActivityPresenter.floorEditTextListener(floorEt, errorTv);
        amendInfoActivityPresenter.roomNumEditTextListener(roomNumEt, errorTv);
        // Gets the same three input fields that the listeners above watch, plus the shared error
        // view.
        amendInfoActivityPresenter.submitButtonOnClickListener(this, submitBtn, errorTv, buildingEt, floorEt, roomNumEt);
    }
}
