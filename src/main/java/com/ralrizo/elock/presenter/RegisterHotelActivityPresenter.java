/*
 * Connects the hotel-registration screen to a RegisterHotelActivityModel. A region picker and a
 * hotel-type picker write the chosen item into the model, and text watchers copy the trimmed hotel
 * name and address. The register button checks these values and calls getRegisterData, and a
 * successful call sets the model's registered flag. The next button checks that flag before
 * calling switchHotel, and it opens AddGatewayActivity only when that call succeeds. Both pickers
 * share a single optionsPickerView field, which is rebuilt on each tap.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.RegisterHotelActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.RegisterHotelActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.LocaleUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AddGatewayActivity;
import com.ralrizo.elock.view.activity.RegisterHotelActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class RegisterHotelActivityPresenter implements RegisterHotelActivityContract.Presenter{
    private RegisterHotelActivityContract.View view;
    /**
     * Holds all form state; the listeners write choices into it, and the register button reads
     * only from it, never from the widgets.
     */
    RegisterHotelActivityContract.Model model;
    /**
     * Replaced by a new picker on every region or hotel-type tap, so it refers only to the picker
     * built most recently.
     */
    private OptionsPickerView<String> optionsPickerView;


    public RegisterHotelActivityPresenter(RegisterHotelActivityContract.View view) {
        this.view = view;
        this.model = new RegisterHotelActivityModel();
    }

    /**
     *  titleBar监听器
     *
     */
    @Override
    public void titleBarListener(CustomTitleBar titleBar, RegisterHotelActivity registerHotelActivity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                // Finishes the activity, then hides the soft keyboard with the title bar's window
                // token.
                registerHotelActivity.finish();
                InputMethodManager inputMethodManager = (InputMethodManager) registerHotelActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager!=null) {
                    inputMethodManager.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
                }
            }

            @Override
            public void onRightClick() {

            }
        });
    }


    @Override
    public void stateSelectorRelativeLayoutListener(Context context, RelativeLayout stateSelectorRl, TextView stateMainTv) {
        //默认选择本地区域
        for (int i = 0; i < model.getStateAZList().size(); i++) {
            // Each code in getStateAZList is compared with the device country, and the name at the
            // same index in getStateNameList is used, so the two lists must stay in parallel. The
            // loop does not break, so the last match wins. If nothing matches, the zone is left
            // unset and the label keeps its existing text.
            if (LocaleUtils.getCountry().equals(model.getStateAZList().get(i))){ //匹配地区
                model.setHotelZone(model.getStateNameList().get(i));
                stateMainTv.setText(model.getStateNameList().get(i));
            }
        }

        // Builds a new picker on each tap; it cannot be dismissed by touching outside, only by its
        // cancel or confirm buttons.
        stateSelectorRl.setOnClickListener(v -> {
            //弹出地址选择框
            optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is an index into getStateNameList. The model stores the region
                    // name, not its code.
                    stateMainTv.setText(model.getStateNameList().get(options1));
                    model.setHotelZone(model.getStateNameList().get(options1));
                }
            })

                    .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel))
                    .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm))
                    .setContentTextSize(18)
                    .setTitleSize(17)
                    .setTitleText(ValuesUtils.getString(R.string.register_hotel_tpv_title_state))
                    .setOutSideCancelable(false)
                    .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a))
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF))
                    .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF))
                    .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9))
                    .setBgColor(Color.WHITE)
                    .setLineSpacingMultiplier(2F)
                    .build();

            //设置选择的三级单位
            optionsPickerView.setNPicker(model.getStateNameList(), null, null);

            //设置默认选中的三级项目
            optionsPickerView.setSelectOptions(model.getStateItemPosition(stateMainTv.getText().toString()));

            // Before showing, the wheel is preselected through getStateItemPosition using the
            // label's current text, so it opens on the last chosen or locale-matched region.
            optionsPickerView.show();
        });
    }

    /**
     *  酒店名称EditText监听器
     *
     */
    @Override
    public void hotelNameEditTextListener(EditText hotelNameEt, TextView errorTv) {
        hotelNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed name on every edit and clears any stale error. The register
                // button later requires at least 4 characters.
                model.setHotelName(hotelNameEt.getText().toString().trim());
                errorTv.setText("");
            }
        });

        // The cursor is shown again on tap because the register button hides it.
        hotelNameEt.setOnClickListener(view -> hotelNameEt.setCursorVisible(true));
    }

    /**
     *  酒店地址EditText监听器
     *
     */
    @Override
    public void hotelAddressEditTextListener(EditText hotelAddressEt, TextView errorTv) {
        hotelAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the trimmed address and clears any stale error. The register button later
                // requires at least 8 characters.
                model.setHotelAddress(hotelAddressEt.getText().toString().trim());
                errorTv.setText("");
            }
        });

        hotelAddressEt.setOnClickListener(view -> hotelAddressEt.setCursorVisible(true));
    }

    /**
     *  酒店类型点击监听器
     *
     */
    @Override
    public void hotelTypeSelectListener(Context context, TextView hotelTypeTv) {

        // Only the label gets the first type by default. The model's type index changes only when
        // the picker confirms a choice.
        hotelTypeTv.setText(model.getHotelTypeList().get(0));
        hotelTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出酒店类型选择框
                optionsPickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String hotelType = model.getHotelTypeList().get(options1);
                        hotelTypeTv.setText(hotelType);
                        // Stored one-based, so picking the first entry (options1 = 0) stores 1.
                        model.setHotelTypeIndex(options1+1);
                    }
                })

                        .setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel))
                        .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm))
                        .setContentTextSize(18)
                        .setTitleSize(17)
                        .setTitleText(ValuesUtils.getString(R.string.register_hotel_tpv_title_hotel))
                        .setOutSideCancelable(false)
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a))
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF))
                        .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF))
                        .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9))
                        .setBgColor(Color.WHITE)
                        .setLineSpacingMultiplier(2F)
                        .build();

                //设置选择的三级单位
                optionsPickerView.setNPicker(model.getHotelTypeList(), null, null);

                //设置默认选中的三级项目
                optionsPickerView.setSelectOptions(model.getHotelTypeItemPosition(hotelTypeTv.getText().toString()));

                // The wheel is preselected from the label's text through getHotelTypeItemPosition
                // before it is shown.
                optionsPickerView.show();
            }
        });
    }


    /**
     * 注册酒店按钮监听器
     *
     */
    @Override
    public void registerButtonOnClickListener(Context context, Button registerBtn, TextView errorTv,
                                              EditText hotelNameEt,
                                              EditText hotelAddressEt)
    {
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounced clicks are dropped before the cursors are hidden or any check runs.
                if (AntiShakeUtils.isInvalidClick(v)){
                    return;
                }
                hotelNameEt.setCursorVisible(false);
                hotelAddressEt.setCursorVisible(false);

                // Both emptiness checks come before both length checks. For example, the name
                // "Inn" with an empty address reports the missing address, not the short name.
                if (model.getHotelName() == null || model.getHotelName().isEmpty()){
                    errorTv.setText(ValuesUtils.getString(R.string.register_hotel_tv_error_name));

                }else if(model.getHotelAddress() == null || model.getHotelAddress().isEmpty()){
                    errorTv.setText(ValuesUtils.getString(R.string.register_hotel_tv_error_address));

                }else if (model.getHotelName().length()<4){
                    errorTv.setText(ValuesUtils.getString(R.string.register_hotel_tv_error_name_length));

                } else if (model.getHotelAddress().length()<8){
                    errorTv.setText(ValuesUtils.getString(R.string.register_hotel_tv_error_address_length));

                }else{
                    model.getRegisterData(new IHttpCallBackListener() {
                        @Override
                        public void callBackSuccess() {
                            // Sets the flag that the next button requires before it will switch
                            // hotels.
                            model.setIsRegistered(true);//注册成功

                            CustomToastUtils.showIconAndText(context,
                                    R.drawable.toast_success,
                                    ValuesUtils.getString(R.string.register_hotel_toast_success));
                        }

                        @Override
                        public void callBackFail(int errorCode) {

                            // Code 1 shows an already-registered warning, and every other code
                            // falls through to the general failure toast.
                            if (errorCode == 1){
                                CustomToastUtils.showIconAndText(context,
                                        R.drawable.toast_warning,
                                        ValuesUtils.getString(R.string.register_hotel_toast_registered));

                            }else{
                                CustomToastUtils.showIconAndText(context,
                                        R.drawable.toast_fail,
                                        ValuesUtils.getString(R.string.register_hotel_toast_fail));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 下一步按钮的监听器
     */
    @Override
    public void nextButtonOnClickListener(Button nextBtn, RegisterHotelActivity registerHotelActivity) {
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving on is blocked until a registration in this presenter has succeeded.
                if (model.getIsRegistered()){
                    //注册成功才能切换酒店
                    model.switchHotel(new IHttpCallBackListener() {
                        @Override
                        public void callBackSuccess() {
                            // AddGatewayActivity opens only after switchHotel reports success; on
                            // failure nothing visible happens.
                            Intent intent = new Intent(registerHotelActivity, AddGatewayActivity.class);
                            registerHotelActivity.startActivity(intent);
                        }

                        @Override
                        public void callBackFail(int errorCode) {
                        }
                    });
                }else{
                    // Sets the gravity of ToastUtils' default maker to centered with a -100 y
                    // offset, then shows the hint to register a hotel first.
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,-100);
                    ToastUtils.showShort(ValuesUtils.getString(R.string.add_gateway_toast_register_hotel));
                }

            }
        });
    }
}
