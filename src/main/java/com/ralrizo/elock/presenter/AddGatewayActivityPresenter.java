/*
 * Runs the add-gateway screen: the user enters a gateway serial number by typing or scanning,
 * chooses a hotel from a list the model loads, and asks the model to bind the gateway. When the
 * bind call succeeds it sets a flag in the model. The next button checks that flag before it opens
 * AddLockActivity, and resetIsBindingGateway clears it. A scan starts with request code 1, and the
 * view must pass its result back to receiveScanResult. Validation messages are shown in errorTv,
 * which is cleared on each edit of the serial field.
 */
package com.ralrizo.elock.presenter;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.AddGatewayActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.AddGatewayActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AddGatewayActivity;
import com.ralrizo.elock.view.activity.AddLockActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

/**
 * 添加网关界面 数据处理
 */
public class AddGatewayActivityPresenter implements AddGatewayActivityContract.Presenter{

    private AddGatewayActivityContract.View view;
    private AddGatewayActivityContract.Model model;
    /**
     * The hotel picker is built again on each tap of the hotel row, so each tap shows the name
     * list as the model holds it at that moment.
     */
    private OptionsPickerView<String> optionsPickerView;

    public AddGatewayActivityPresenter(AddGatewayActivityContract.View view) {
        this.view = view;
        model = new AddGatewayActivityModel();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar, AddGatewayActivity addGatewayActivity) {
        // A left tap finishes the activity and then hides the soft keyboard; a right tap does
        // nothing.
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                addGatewayActivity.finish();
                InputMethodManager inputMethodManager = (InputMethodManager)addGatewayActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null){
                    inputMethodManager.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
                }
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void gatewayEditTextListener(EditText gatewayEt, TextView errorTv) {
        gatewayEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The serial number is stored trimmed, and the error from the last bind attempt is
                // cleared.
                model.setSerialNumber(gatewayEt.getText().toString().trim());
                errorTv.setText("");
            }
        });
        gatewayEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gatewayEt.setCursorVisible(true);
            }
        });
    }

    @Override
    public void scanImageViewOnClickListener(AddGatewayActivity addGatewayActivity, ImageView scanImg) {
        scanImg.setOnClickListener(view -> {
            // Starts the ZXing CaptureActivity with its settings under the "zxingConfig" extra.
            // Request code 1 is the value receiveScanResult matches on.
            Intent intent = new Intent(addGatewayActivity, CaptureActivity.class);
            /* ZxingConfig是配置类 */
            ZxingConfig config = new ZxingConfig();
            config.setPlayBeep(true);//是否播放扫描声音
            config.setShake(false);//是否震动
            config.setDecodeBarCode(true);//是否扫描条形码
            config.setReactColor(R.color.color_green);//设置扫描框四个角的颜色
            config.setFrameLineColor(R.color.color_gray);//设置扫描框边框颜色
            config.setScanLineColor(R.color.color_green);//设置扫描线的颜色
            config.setFullScreenScan(false);//设为false则只会在扫描框中扫描
            intent.putExtra("zxingConfig", config);
            addGatewayActivity.startActivityForResult(intent, 1);
        });
    }

    @Override
    public void receiveScanResult(int requestCode, int resultCode, Intent data, EditText gatewayEt) {
        // Only a result with request code 1 and RESULT_OK is read, with the decoded text taken
        // from "codedContent". The model first gets the untrimmed text. setText then fires the
        // serial field's watcher, if gatewayEditTextListener attached one, and the watcher stores
        // the trimmed value.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            //处理扫描结果
            if (null != data) {
                String content = data.getStringExtra("codedContent");
                model.setSerialNumber(content);
                gatewayEt.setText(content);
            }
        }
        // The cursor is hidden whatever the result, so it is also hidden after a cancelled scan or
        // an unrelated result.
        gatewayEt.setCursorVisible(false);
    }

    @Override
    public void currentHotelListener(AddGatewayActivity addGatewayActivity, LinearLayout hotelLayout, TextView currentHotelTv) {
        // The label starts with the name saved under "curProjectName". The hotel list loads
        // asynchronously with empty callbacks, so taps on the row do nothing until the model's
        // name list has entries.
        currentHotelTv.setText(SPUtils.getInstance().getString("curProjectName"));
        model.getHotelListData(new IHttpCallBackListener(){
            @Override
            public void callBackSuccess() {

            }

            @Override
            public void callBackFail(int errorCode) {

            }
        });
        hotelLayout.setOnClickListener(v -> {
            if (model.getHotelNameList().size() != 0){
                optionsPickerView = new OptionsPickerBuilder(addGatewayActivity, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the selected row in the single-column picker. The label
                        // changes only when switchHotel succeeds, so after a failed switch the old
                        // name stays.
                        model.switchHotel(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                currentHotelTv.setText(model.getHotelNameList().get(options1));
                            }

                            @Override
                            public void callBackFail(int errorCode) {

                            }
                        }, options1);
                    }
                }).setCancelText(ValuesUtils.getString(R.string.send_password_tpv_cancel))
                        .setSubmitText(ValuesUtils.getString(R.string.send_password_tpv_confirm))
                        .setContentTextSize(18)
                        .setTitleSize(17)
                        .setTitleText(ValuesUtils.getString(R.string.add_gateway_tpv_title))
                        .setOutSideCancelable(false)
                        .setDividerColor(ValuesUtils.getColor(R.color.color_8a8a8a))
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(ValuesUtils.getColor(R.color.color_4C7BFF))
                        .setCancelColor(ValuesUtils.getColor(R.color.color_4C7BFF))
                        .setTitleBgColor(ValuesUtils.getColor(R.color.color_F9F9F9))
                        .setBgColor(0xFFFFFFFF)
                        .setLineSpacingMultiplier(2f)
                        .build();
                // Passing null for the second and third lists makes the picker show one column.
                // The first selection is the position getHotelItemPosition returns for the name
                // now on the label.
                optionsPickerView.setNPicker(model.getHotelNameList(), null, null);
                optionsPickerView.setSelectOptions(model.getHotelItemPosition(currentHotelTv.getText().toString()));
                optionsPickerView.show();
            }
        });
    }

    @Override
    public void gatewayNameEditTextListener(EditText gatewayNameEt) {
        gatewayNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name watcher stores the trimmed text but does not clear errorTv, since no
                // check on the name writes to it.
                model.setGatewayName(gatewayNameEt.getText().toString().trim());
            }
        });
        gatewayNameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gatewayNameEt.setCursorVisible(true);
            }
        });
    }

    @Override
    public void bindingGatewayButtonOnClickListener(Context context, Button bindingGatewayBtn, TextView errorTv, EditText gatewayEt, TextView currentHotelTv, EditText gatewayNameEt) {
        bindingGatewayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)){
                    return;
                }
                gatewayEt.setCursorVisible(false);
                // A null or empty serial number stops the bind. Otherwise the model is sent the
                // hotel name as shown on the label.
                if (model.getSerialNumber() == null || model.getSerialNumber().isEmpty()){
                    errorTv.setText(ValuesUtils.getString(R.string.add_gateway_tv_error_address));
                }else {
                    // The name is read again from the field and trimmed, as the watcher stores it.
                    model.setGatewayName(gatewayNameEt.getText().toString().trim());
                    model.getBindingGatewayData(currentHotelTv.getText().toString(), new IHttpCallBackListener() {
                        @Override
                        public void callBackSuccess() {
                            // This flag is the only thing nextButtonOnClickListener checks before
                            // it moves on to AddLockActivity.
                            model.setIsBindingGateway(true);
                            CustomToastUtils.showIconAndText(context, R.drawable.toast_success,ValuesUtils.getString(R.string.add_gateway_toast_binding_success));
                        }

                        @Override
                        public void callBackFail(int errorCode) {
                            // Error code 1 shows the "registered" message and code 2 the
                            // serial-number message, both as centred toasts 100 px above centre.
                            // Code 0 shows the icon toast for a failed bind. Any other code shows
                            // nothing.
                            if (errorCode == 1){
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -100);
                                ToastUtils.showShort(ValuesUtils.getString(R.string.add_gateway_toast_registered));
                            }else if (errorCode == 2){
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -100);
                                ToastUtils.showShort(ValuesUtils.getString(R.string.add_gateway_toast_error_serialNumber));
                            }else if (errorCode == 0){
                                CustomToastUtils.showIconAndText(context, R.drawable.toast_fail,ValuesUtils.getString(R.string.add_gateway_toast_binding_fail));
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void nextButtonOnClickListener(Button nextBtn, AddGatewayActivity addGatewayActivity, TextView currentHotelTv) {
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)){
                    return;
                }
                // Without a successful bind since the last reset, the tap only shows a toast
                // asking the user to bind a gateway first.
                if (model.getIsBindingGateway()){
                    Intent intent = new Intent(addGatewayActivity, AddLockActivity.class);
                    addGatewayActivity.startActivity(intent);
                }else {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, -100);
                    ToastUtils.showShort(ValuesUtils.getString(R.string.add_gateway_toast_binding_gateway));
                }
            }
        });
    }

    @Override
    public void resetIsBindingGateway() {
        // Clearing the flag makes the next button refuse again until another bind succeeds.
        model.setIsBindingGateway(false);
    }
}
