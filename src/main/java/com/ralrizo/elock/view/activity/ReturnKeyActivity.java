/*
 * Shows the key-return screen and hands all of its behaviour to a ReturnKeyPresenter. onCreate
 * inflates the layout, binds the views and creates the presenter. It then asks the presenter to
 * wire up the title bar, set up and load the key list, and attach the item and check-out handlers.
 * onDestroy tells the presenter to remove its handler.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.ReturnKeyContract;
import com.ralrizo.elock.presenter.ReturnKeyPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * @Desc 还钥匙
 */
public class ReturnKeyActivity extends BaseActivity implements ReturnKeyContract.View {

    private ReturnKeyPresenter returnKeyPresenter;
    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.rv_key)
    RecyclerView rvKey;
    @BindView(R.id.btn_check_out)
    Button btnCheckOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_key);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; otherwise the presenter calls below would receive null fields.
        ButterKnife.bind(this);
        returnKeyPresenter = new ReturnKeyPresenter(this);

        returnKeyPresenter.titleBarListener(titleBar,this);
        /**
         * 初始化RecycleView的适配器
         */
        returnKeyPresenter.initKeyListAdapter(this,rvKey);
        // The adapter is created on the line above, before the key data is requested here.
        returnKeyPresenter.getKeyListData(this);
        returnKeyPresenter.itemButtonClickListener(this);
        returnKeyPresenter.checkOutBtnClickListener(this,btnCheckOut);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is the presenter's cleanup step, tied to the end of the activity's lifetime.
        returnKeyPresenter.removeHandler();
    }
}
