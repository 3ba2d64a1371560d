/*
 * Presenter for a screen that shows one device's details and lets the user change its building,
 * floor and room before sending them to the server. The constructor creates the model. setLockInfo
 * copies the launching intent's extras into the views and the model. The three edit-text listeners
 * keep the model in step with what is typed. The submit listener checks the model's values and
 * posts them. setLockInfo should run first, because it sets the bound flag and the ids that the
 * submit step reads.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.AmendInfoActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.AmendInfoActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AmendInfoActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class AmendInfoActivityPresenter implements AmendInfoActivityContract.Presenter {
    private AmendInfoActivityContract.View view;
    /**
     * Shared state for every listener here: the watchers write into it, and the submit handler
     * reads from it.
     */
    private AmendInfoActivityContract.Model model;

    public AmendInfoActivityPresenter(AmendInfoActivityContract.View view) {
        this.view = view;
        model = new AmendInfoActivityModel();
    }

    /**
     * The left title button closes the activity; the right button is given an empty handler.
     */
    @Override
    public void titleBarListener(CustomTitleBar customTitleBar, final AmendInfoActivity amendInfoActivity) {
        customTitleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                amendInfoActivity.finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    /**
     * Fills the read-only labels and editable fields from the intent extras, then loads the same
     * values into the model. A bound device gets no submit button; an unbound one gets default
     * building and floor values.
     */
    @Override
    public void setLockInfo(AmendInfoActivity amendInfoActivity, TextView nameTv, TextView addrTv, TextView idLabel, TextView idTv, EditText buildingEt, EditText floorEt, EditText roomNumEt,Button submitButton) {
        // With no extras, no field is filled and the model keeps whatever state it had when
        // constructed.
        Bundle bundle = amendInfoActivity.getIntent().getExtras();
        if (bundle != null) {
            nameTv.setText(bundle.getString("name"));
            addrTv.setText(bundle.getString("address"));
            idTv.setText(bundle.getString("id"));
            buildingEt.setText(bundle.getString("building"));
            floorEt.setText(bundle.getString("floor"));
            roomNumEt.setText(bundle.getString("roomInfo"));

            //设备类型标签
            if (bundle.getInt("deviceType") == 0 ){
                // Bundle.getInt returns 0 for a missing key, so a missing deviceType also gets the
                // lock-ID label; values other than 0, 1, 3 and 4 leave the label as the layout set
                // it.
                idLabel.setText(ValuesUtils.getString(R.string.amend_info_tv_label_lockID));
            }
            else if(bundle.getInt("deviceType") == 1 ){
                idLabel.setText(ValuesUtils.getString(R.string.amend_info_tv_label_powerID));
            }
            else if(bundle.getInt("deviceType") == 3 ){
                idLabel.setText(ValuesUtils.getString(R.string.amend_info_tv_label_doorID));
            }
            else if(bundle.getInt("deviceType") == 4){
                idLabel.setText(ValuesUtils.getString(R.string.amend_info_tv_label_serveID));
            }

            //设置提交的lock参数
            model.setGatewayHardwareId(bundle.getString("gatewayHardwareId"));
            // The "id" extra is shown in idTv and is also used as the lock id for submission.
            model.setLockId(bundle.getString("id"));
            model.setBuildingNum(bundle.getString("building"));
            model.setFloorNum(bundle.getString("floor"));
            model.setRoomNum(bundle.getString("roomInfo"));
            model.setFrequency(bundle.getInt("frequency"));
            model.setType(bundle.getInt("deviceType"));
            // This flag controls both the button visibility below and whether a submit click does
            // anything.
            model.setBound(bundle.getBoolean("bound"));

            //lock已绑定时将提交按钮隐藏
            if (bundle.getBoolean("bound")){
                submitButton.setVisibility(View.GONE);
            }
            else {
                // For an unbound device the application-wide building and floor replace the ones
                // from the extras, both in the model and in the fields; the room number keeps its
                // extra value.
                model.setBuildingNum(MyApplication.getInstance().getBuilding());
                model.setFloorNum(MyApplication.getInstance().getFloor());
                // If the text watchers are already attached, these setText calls trigger them, and
                // they write the same trimmed value back into the model.
                buildingEt.setText(model.getBuildingNum());
                floorEt.setText(model.getFloorNum());
            }
        }
    }

    /**
     * Each edit stores the trimmed text in the model, so " 12 " is kept as "12" and an all-space
     * entry becomes empty. Each edit also clears the error label so a stale validation message
     * disappears. A tap shows the cursor again after submit has hidden it.
     */
    @Override
    public void buildingEditTextListener(final EditText building, final TextView errorTv) {
        building.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setBuildingNum(building.getText().toString().trim());
                errorTv.setText("");
            }
        });


        building.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                building.setCursorVisible(true);
            }
        });
    }

    /**
     * Same pattern as the building field: trimmed text goes into the model's floor, and the error
     * label is cleared on each edit.
     */
    @Override
    public void floorEditTextListener(final EditText floor,final TextView errorTv) {

        floor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setFloorNum(floor.getText().toString().trim());
                errorTv.setText("");
            }
        });

        floor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floor.setCursorVisible(true);
            }
        });

    }

    /**
     * Same pattern for the room number, which the submit check requires to be non-empty.
     */
    @Override
    public void roomNumEditTextListener(final EditText roomNum, final TextView errorTv) {

        roomNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setRoomNum(roomNum.getText().toString().trim());
                errorTv.setText("");
            }
        });

        roomNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                roomNum.setCursorVisible(true);
            }
        });

    }

    /**
     * Registers the submit handler, which validates the model's building, floor and room and then
     * calls the model's submit request.
     */
    @Override
    public void submitButtonOnClickListener(final Context context, Button submitButton, final TextView errorTv,EditText buildingEt,EditText floorEt,EditText roomNumEt) {

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Returns early when isInvalidClick reports this click, which stops a rapid repeat
                // tap from sending a second request.
                if (AntiShakeUtils.isInvalidClick(v)){
                    return;
                }
                // Bound devices skip everything, so a click does nothing even if the button were
                // visible.
                if(!model.isBound()){
                    // The cursors are hidden on submit; tapping a field shows its cursor again.
                    buildingEt.setCursorVisible(false);
                    floorEt.setCursorVisible(false);
                    roomNumEt.setCursorVisible(false);
                    // The checks run in order and only the first failure is shown: with building
                    // "3", floor "" and room "", the error label shows the floor message.
                    if (model.getBuildingNum() == null || model.getBuildingNum().isEmpty()) {
                        errorTv.setText(ValuesUtils.getString(R.string.amend_info_tv_error_building));

                    } else if (model.getFloorNum() == null || model.getFloorNum().isEmpty()) {
                        errorTv.setText(ValuesUtils.getString(R.string.amend_info_tv_error_floor));

                    } else if (model.getRoomNum() == null || model.getRoomNum().isEmpty()) {
                        errorTv.setText(ValuesUtils.getString(R.string.amend_info_tv_error_roomNum));

                    } else {
                        // The values are read from the model rather than the fields, so they are
                        // the trimmed text from the last edit.
                        model.getSubmitData(new IHttpCallBackListener() {
                            @Override
                            public void callBackSuccess() {
                                CustomToastUtils.showIconAndText(context, R.drawable.toast_success, ValuesUtils.getString(R.string.amend_info_toast_success));
                            }

                            @Override
                            public void callBackFail(int responseCode) {
                                // Code 2 shows the no-permission warning through the application
                                // context; code 1 shows the room-specific failure; any other code
                                // shows the generic failure.
                                if (responseCode == 2) {
                                    CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext()
                                            , R.drawable.toast_warning, ValuesUtils.getString(R.string.lock_manage_toast_no_permission));
                                }else if (responseCode == 1){
                                    CustomToastUtils.showIconAndText(context, R.drawable.toast_fail, ValuesUtils.getString(R.string.amend_info_toast_room));
                                }
                                else {
                                    CustomToastUtils.showIconAndText(context, R.drawable.toast_fail, ValuesUtils.getString(R.string.amend_info_toast_fail));
                                }
                            }
                        });
                    }
                }

            }
        });
    }

}
