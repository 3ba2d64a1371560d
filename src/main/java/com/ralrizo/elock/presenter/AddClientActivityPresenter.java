/*
 * Runs the add-or-edit client screen by moving data between three text fields, the model and the
 * client list kept in MyApplication. editTextListener reads an "index" extra from the launching
 * intent: -1 starts an empty form, and any other value prefills the form from the client list
 * entry at that position. editTextListener must run before the save button is tapped, because it
 * is the step that loads that index into the model. On save, the phone number is checked first; if
 * it passes, a map is written into the shared list, a toast is shown and the screen closes after
 * two seconds.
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
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.ralrizo.elock.MyApplication;
import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.AddClientActivityContract;
import com.ralrizo.elock.model.AddClientActivityModel;
import com.ralrizo.elock.util.AntiShakeUtils;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;
import com.ralrizo.elock.view.activity.AddClientActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

import java.util.HashMap;

/**
 * 添加客户界面 数据处理
 */
public class AddClientActivityPresenter implements AddClientActivityContract.Presenter{

    private AddClientActivityContract.View view;
    private AddClientActivityContract.Model model;
    /**
     * Extras of the launching intent, captured by editTextListener and used only to read "index".
     */
    private Bundle bundle;

    public AddClientActivityPresenter(AddClientActivityContract.View view) {
        this.view = view;
        model = new AddClientActivityModel();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar, AddClientActivity addClientActivity) {
        // A left tap finishes the activity and then hides the soft keyboard through the title
        // bar's window token; a right tap does nothing.
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                addClientActivity.finish();
                InputMethodManager inputMethodManager = (InputMethodManager)addClientActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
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
    public void editTextListener(AddClientActivity addClientActivity, EditText nameEt, EditText phoneEt, EditText idEt, TextView errorTv) {
        // The "index" extra is -1 for a new client; any other value is a position in
        // MyApplication's client list.
        bundle = addClientActivity.getIntent().getExtras();
        model.setIndex(bundle.getInt("index"));
        // Each field is read from the map at that position by key ("clientName", "phoneNumber",
        // "idNumber") and cast to String. The text is set before the watchers below are attached,
        // so prefilling neither fires them nor clears errorTv.
        if (model.getIndex() != -1){
            model.setClientName((String) MyApplication.getInstance().getClientList().get(model.getIndex()).get("clientName"));
            model.setPhoneNumber((String) MyApplication.getInstance().getClientList().get(model.getIndex()).get("phoneNumber"));
            model.setIdNumber((String) MyApplication.getInstance().getClientList().get(model.getIndex()).get("idNumber"));
            nameEt.setText(model.getClientName());
            phoneEt.setText(model.getPhoneNumber());
            idEt.setText(model.getIdNumber());
        }
        // Tapping any of the three fields shows its cursor again; the save handler hides all three
        // cursors.
        nameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nameEt.setCursorVisible(true);
            }
        });
        nameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The model keeps the trimmed text, so "  Anna " is stored as "Anna". Any edit
                // also clears the error message from the last save attempt.
                model.setClientName(nameEt.getText().toString().trim());
                errorTv.setText("");
            }
        });
        phoneEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEt.setCursorVisible(true);
            }
        });
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                model.setPhoneNumber(phoneEt.getText().toString().trim());
                errorTv.setText("");
            }
        });
        idEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idEt.setCursorVisible(true);
            }
        });
        idEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with the other two fields, the ID number is stored trimmed, and the error
                // line is cleared.
                model.setIdNumber(idEt.getText().toString().trim());
                errorTv.setText("");
            }
        });
    }

    @Override
    public void saveButtonListener(AddClientActivity addClientActivity, Button saveBtn, EditText nameEt, EditText phoneEt, EditText idEt, TextView errorTv) {
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AntiShakeUtils decides whether this tap counts as a repeated click; if it does,
                // the tap is ignored.
                if (AntiShakeUtils.isInvalidClick(v)){
                    return;
                }
                nameEt.setCursorVisible(false);
                phoneEt.setCursorVisible(false);
                idEt.setCursorVisible(false);
                // Only the phone number is validated: an empty value gets one message, and a value
                // RegexUtils.isMobileSimple rejects gets another. The name and ID number are saved
                // as they are, even when empty.
                if (model.getPhoneNumber().isEmpty()){
                    errorTv.setText(ValuesUtils.getString(R.string.add_client_error_phone));
                }else if (!RegexUtils.isMobileSimple(model.getPhoneNumber())){
                    errorTv.setText(ValuesUtils.getString(R.string.add_client_error_phone_illegal));
                }else {
                    CustomToastUtils.showIconAndText(addClientActivity, R.drawable.toast_success,ValuesUtils.getString(R.string.add_client_toast_success));
                    // The map is built fresh on every save, so an edited entry also gets "isSend"
                    // set back to false.
                    HashMap<String, Object> clientMap = new HashMap<>();
                    clientMap.put("clientName", model.getClientName());
                    clientMap.put("phoneNumber", model.getPhoneNumber());
                    clientMap.put("idNumber", model.getIdNumber());
                    clientMap.put("isSend", false);
                    // -1 appends a new entry, which then becomes the entry to replace, so a second
                    // tap before the screen closes adds no copy. Any other index replaces the entry
                    // in place, so the list order and positions stay the same.
                    if (model.getIndex() == -1){
                        MyApplication.getInstance().getClientList().add(clientMap);
                        model.setIndex(MyApplication.getInstance().getClientList().size() - 1);
                    }else {
                        MyApplication.getInstance().getClientList().set(model.getIndex(), clientMap);
                    }
                    // The Handler posts to the thread that created it, here the click thread. The
                    // 2000 ms delay keeps the success toast on screen before the activity finishes
                    // and the keyboard is hidden.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addClientActivity.finish();
                            InputMethodManager inputMethodManager = (InputMethodManager)addClientActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager != null){
                                inputMethodManager.hideSoftInputFromWindow(saveBtn.getWindowToken(), 0);
                            }
                        }
                    },2000);
                }
            }
        });
    }
}
