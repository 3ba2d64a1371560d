/*
 * Backs the screen that renames a gateway. gatewayIdAndNameListener copies the gateway's id,
 * hardware id and name from the launching intent into an AmendGatewayActivityModel, shows them,
 * and keeps the model's name in step with the edit field as the user types. The amend button sends
 * whatever name the model holds at that moment through amendGatewayName and shows a success or
 * failure toast. Because the button reads the model rather than the field, the name listener has
 * to be wired for edits to reach the request.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.AmendGatewayActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.AmendGatewayActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AmendGatewayActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class AmendGatewayActivityPresenter implements AmendGatewayActivityContract.Presenter {
    private AmendGatewayActivityContract.View view;
    private AmendGatewayActivityContract.Model model;
    private Bundle bundle;

    public AmendGatewayActivityPresenter(AmendGatewayActivityContract.View view) {
        this.view = view;
        model = new AmendGatewayActivityModel();
    }

    @Override
    public void titleBarListener(CustomTitleBar customTitleBar, AmendGatewayActivity amendGatewayActivity) {
        customTitleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                // After the screen finishes, the soft keyboard is hidden through the title bar's
                // window token; the null check covers a missing input service.
                amendGatewayActivity.finish();
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) amendGatewayActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(customTitleBar.getWindowToken(), 0);
                }
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void gatewayIdAndNameListener(AmendGatewayActivity activity, TextView gatewayId, EditText gatewayName) {
        bundle = activity.getIntent().getExtras();
        model.setId(bundle.getInt("id"));
        model.setHardwareId(bundle.getString("hardwareId"));
        model.setName(bundle.getString("name"));
        // The hardware id goes into the TextView, while the numeric id stays only in the model for
        // the request.
        gatewayId.setText(bundle.getString("hardwareId"));
        gatewayName.setText(bundle.getString("name"));
        gatewayName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the trimmed text after every edit, so "  Hall  " becomes "Hall" and an
                // all-space entry stores an empty name.
                model.setName(gatewayName.getText().toString().trim());
            }
        });
        gatewayName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cursor is turned on only once the field has been tapped.
                gatewayName.setCursorVisible(true);
            }
        });
    }

    @Override
    public void amendButtonOnClickListener(AmendGatewayActivity amendGatewayActivity, Button amendButton) {
        amendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AntiShakeUtils.isInvalidClick(view)) return;
                // Every failure code gets the same failure toast. The button stays enabled, so
                // each accepted tap sends a new request with the current name.
                model.amendGatewayName(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        CustomToastUtils.showIconAndText(amendGatewayActivity, R.drawable.toast_success, ValuesUtils.getString(R.string.amend_gateway_toast_success));
                    }

                    @Override
                    public void callBackFail(int resultCode) {
                        CustomToastUtils.showIconAndText(amendGatewayActivity, R.drawable.toast_fail, ValuesUtils.getString(R.string.amend_gateway_toast_fail));
                    }
                });
            }
        });
    }
}
