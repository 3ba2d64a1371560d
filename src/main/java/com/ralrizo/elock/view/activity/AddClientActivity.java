/*
 * Screen with name, phone and id inputs, an error label and a save button. onCreate binds the
 * views, creates AddClientActivityPresenter, and passes the views to its title-bar, edit-text and
 * save-button setup methods. The same errorTv goes to both input setups.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.AddClientActivityContract;
import com.ralrizo.elock.presenter.AddClientActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * 添加客户功能，包括展示，输入，点击事件，发送数据等。
 *
 */

public class AddClientActivity extends BaseActivity implements AddClientActivityContract.View{
    /**
     * These fields cannot be private, because AddClientActivity_ViewBinding assigns them directly.
     */
    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.id_et)
    EditText idEt;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.save_btn)
    Button saveBtn;
    private AddClientActivityPresenter addClientActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_client);
        // Binding must come after setContentView, because views are looked up in that content. It
        // must also come before the presenter calls, or those calls would receive null fields.
        ButterKnife.bind(this);
        //创建该界面的presenter实例
        addClientActivityPresenter = new AddClientActivityPresenter(this);
        addClientActivityPresenter.titleBarListener(titleBar,this);
        addClientActivityPresenter.editTextListener(this,nameEt,phoneEt,idEt,errorTv);
        addClientActivityPresenter.saveButtonListener(this,saveBtn,nameEt,phoneEt,idEt,errorTv);
    }
}
