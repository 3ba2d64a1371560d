/*
 * Shows one check-in record with buttons to reissue and check out, or an empty layout instead of
 * the record. The layout is inflated, its views are bound with ButterKnife, and every behaviour is
 * handed to a CheckInManagePresenter, which receives the views it needs in each call. The activity
 * keeps no state of its own beyond the presenter. onCreate sets up the presenter and its
 * listeners. onResume asks it to check the key list each time the screen returns to the
 * foreground. onDestroy has it remove its handler.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.CheckInManageContract;
import com.ralrizo.elock.presenter.CheckInManagePresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class CheckInManageActivity extends BaseActivity implements CheckInManageContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.record_tv)
    TextView recordTv;
    @BindView(R.id.record_rl)
    RelativeLayout recordRl;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.id_number_tv)
    TextView idNumberTv;
    @BindView(R.id.reissue_btn)
    Button reissueBtn;
    @BindView(R.id.check_out_btn)
    Button checkOutBtn;
    @BindView(R.id.record_layout_ll)
    LinearLayout recordLayoutLl;
    @BindView(R.id.empty_layout_ll)
    LinearLayout emptyLayoutLl;

    private CheckInManagePresenter checkInManagePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_manage);
        // Binding must follow setContentView so the ids can be found, and must come before any
        // presenter call; otherwise the presenter would receive null view fields.
        ButterKnife.bind(this);

        checkInManagePresenter = new CheckInManagePresenter(this);
        checkInManagePresenter.titleBarListener(titleBar, this);
        // The presenter gets both the record layout and the empty layout, along with the text
        // fields it fills, so it can decide which layout to show.
        checkInManagePresenter.initView(this, recordTv, startTimeTv, endTimeTv,
                nameTv, phoneTv, idNumberTv, recordLayoutLl, emptyLayoutLl);
        // recordRl is the tappable row for choosing a record, and the same text views are passed
        // again so a new choice can refill them.
        checkInManagePresenter.selectRecordListener(this, recordTv, startTimeTv,
                endTimeTv, nameTv, phoneTv, idNumberTv, recordRl);
        checkInManagePresenter.checkOutBtnListener(this, checkOutBtn, recordTv);
        checkInManagePresenter.reissueBtnListener(this, reissueBtn);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, not only after onCreate, so the key list is
        // checked again after another screen has been on top.
        checkInManagePresenter.checkKeyList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is always set at this point, because onCreate creates it before the
        // activity can be destroyed.
        checkInManagePresenter.removeHandler();
    }

}
