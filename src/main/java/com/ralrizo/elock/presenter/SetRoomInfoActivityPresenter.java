/*
 * Drives a room-info edit screen that prefills building, floor and room fields from the launching
 * intent and saves them through the model. titleBarListener has to run before the three edit-text
 * methods, because it is the only place the intent extras are read into the bundle field, which
 * they then use without a null check. Each field is prefilled from the bundle, and every later
 * edit is trimmed and written back to the model. The save button clears the cursors, asks the
 * model to save, and maps the callback to a success, no-permission or failure toast.
 */
package com.ralrizo.elock.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.SetRoomInfoActivityContract;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.model.SetRoomInfoActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.SetRoomInfoActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 *
 * 描    述：房间信息设置Presenter
 */

public class SetRoomInfoActivityPresenter implements SetRoomInfoActivityContract.Presenter {

    /**
     * View passed in at construction; nothing in this class calls it.
     */
    private SetRoomInfoActivityContract.View view;
    private SetRoomInfoActivityContract.Model model;
    /**
     * Extras of the launching intent, set in titleBarListener and read by the three edit-text
     * methods.
     */
    private Bundle bundle;
    /**
     * In this class the handler is used only to clear its queue in removeHandler.
     */
    private Handler handler;

    /**
     * 构造方法
     * @param view view层
     */
    public SetRoomInfoActivityPresenter(SetRoomInfoActivityContract.View view){
        this.view = view;
        model = new SetRoomInfoActivityModel();
        handler = new Handler();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar, SetRoomInfoActivity activity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                activity.finish();
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(titleBar.getWindowToken(), 0);
                }
            }

            @Override
            public void onRightClick() {
               
            }
        });
        // When the activity was started without extras the bundle stays null and no room id is
        // set.
        bundle = activity.getIntent().getExtras();
        if(bundle!=null){
            // Bundle.getInt returns 0 when "roomId" is absent.
            model.setRoomId(bundle.getInt("roomId"));
        }
    }

    @Override
    public void buildingEditTextListener(EditText buildingEt) {
        // The prefill happens before the watcher is attached, so the model is set directly on the
        // next line, and that initial value is not trimmed.
        buildingEt.setText(bundle.getString("building"));
        model.setBuildingNum(bundle.getString("building"));
        buildingEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buildingEt.setCursorVisible(true);
            }
        });
        buildingEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit stores the trimmed text, so a field holding only spaces gives the
                // model an empty string.
                model.setBuildingNum(buildingEt.getText().toString().trim());
            }
        });
    }

    @Override
    public void floorEditTextListener(EditText floorEt) {
        floorEt.setText(bundle.getString("floor"));
        model.setFloorNum(bundle.getString("floor"));
        floorEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                floorEt.setCursorVisible(true);
            }
        });
        floorEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setFloorNum(floorEt.getText().toString().trim());
            }
        });
    }

    @Override
    public void doorEditTextListener(EditText doorEt) {
        doorEt.setText(bundle.getString("room"));
        model.setRoomNum(bundle.getString("room"));
        doorEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doorEt.setCursorVisible(true);
            }
        });
        doorEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setRoomNum(doorEt.getText().toString().trim());
            }
        });
    }

    @Override
    public void saveButtonOnClickListener(Context context, Button save, EditText buildingEt, EditText floorEt, EditText doorEt) {
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks rejected by AntiShakeUtils as repeats do nothing.
                if(AntiShakeUtils.isInvalidClick(v)){
                    return;
                }
                // The cursors that the field click listeners made visible are hidden before
                // saving.
                buildingEt.setCursorVisible(false);
                floorEt.setCursorVisible(false);
                doorEt.setCursorVisible(false);
                /*
                保存数据
                 */
                model.getSaveData(new IHttpCallBackListener() {
                    @Override
                    public void callBackSuccess() {
                        CustomToastUtils.showIconAndText(context,R.drawable.toast_success, ValuesUtils.getString(R.string.roomInfo_toast_success));
                    }

                    @Override
                    public void callBackFail(int error) {
                        // Error code 1 is shown as a no-permission warning using the application
                        // context. Every other code gets the generic failure toast.
                        if(error ==1){
                            CustomToastUtils.showIconAndText(MyApplication.getInstance().getApplicationContext(),R.drawable.toast_warning, ValuesUtils.getString(R.string.lock_manage_toast_no_permission));
                            return;
                        }
                        CustomToastUtils.showIconAndText(context,R.drawable.toast_fail, ValuesUtils.getString(R.string.roomInfo_toast_fail));
                    }
                });
            }
        });
    }

    /**
     * 移除Handler，避免内存泄露
     */
    @Override
    public void removeHandler() {
        handler.removeCallbacksAndMessages(null);
    }
}
