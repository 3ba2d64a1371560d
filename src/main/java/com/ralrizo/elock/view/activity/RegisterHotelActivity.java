/*
 * Presents a hotel-registration form with name and address fields, a state selector row and its
 * label, a hotel-type label, an error label, and register and next buttons. Each of these is
 * handed to a RegisterHotelActivityPresenter. All the wiring happens once, in onCreate, after the
 * layout is set and the views are bound, so the presenter always receives assigned widgets.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.RegisterHotelActivityContract;
import com.ralrizo.elock.presenter.RegisterHotelActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class RegisterHotelActivity extends BaseActivity implements RegisterHotelActivityContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.hotel_name_et)
    EditText hotelNameEt;
    @BindView(R.id.hotel_address_et)
    EditText hotelAddressEt;
    @BindView(R.id.state_selector_rl)
    RelativeLayout stateSelectorRl;
    @BindView(R.id.state_name_tv)
    TextView stateNameTv;
    @BindView(R.id.hotel_type_tv)
    TextView hotelTypeTv;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.register_btn)
    Button registerBtn;
    @BindView(R.id.next_btn)
    Button nextBtn;

    private RegisterHotelActivityPresenter registerHotelActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The name and address fields share errorTv with the register call, which receives those
        // same two fields but neither the state label nor the type label.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_hotel);
        ButterKnife.bind(this);
        registerHotelActivityPresenter = new RegisterHotelActivityPresenter(this);
        registerHotelActivityPresenter.titleBarListener(titleBar, RegisterHotelActivity.this);
        registerHotelActivityPresenter.stateSelectorRelativeLayoutListener(RegisterHotelActivity.this,
                stateSelectorRl, stateNameTv);
        registerHotelActivityPresenter.hotelNameEditTextListener(hotelNameEt, errorTv);
        registerHotelActivityPresenter.hotelAddressEditTextListener(hotelAddressEt, errorTv);
        // Only the hotel-type label itself is passed, together with the activity; no separate
        // selector row is bound for it.
        registerHotelActivityPresenter.hotelTypeSelectListener(this, hotelTypeTv);
        registerHotelActivityPresenter.registerButtonOnClickListener(RegisterHotelActivity.this,
                registerBtn, errorTv, hotelNameEt, hotelAddressEt);
        // This call takes the button first and the activity second, the reverse of the other
        // presenter calls here.
        registerHotelActivityPresenter.nextButtonOnClickListener(nextBtn, this);
    }
}
