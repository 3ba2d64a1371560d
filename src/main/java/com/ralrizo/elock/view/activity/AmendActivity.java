/*
 * Amend screen that shows a label type, content, start time and end time, with cancel and amend
 * buttons and an error label. onCreate binds the views and lets AmendActivityPresenter fill the
 * four text views through initTextView. It then sets up the end-time click and both button clicks.
 * onDestroy calls removeHandler.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.AmendActivityContract;
import com.ralrizo.elock.presenter.AmendActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

/**
 * 修改界面，包括信息展示、结束时间选择和点击事件。
 *
 */

public class AmendActivity extends BaseActivity implements AmendActivityContract.View{
    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.label_type_tv)
    TextView labelTypeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.start_time_tv)
    TextView startTimeTv;
    @BindView(R.id.end_time_tv)
    TextView endTimeTv;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.amend_btn)
    Button amendBtn;
    @BindView(R.id.error_tv)
    TextView errorTv;
    private AmendActivityPresenter amendActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amend);
        // Binding must precede the presenter calls, which receive these fields directly.
        ButterKnife.bind(this);
        //创建该界面的Presenter实例
        amendActivityPresenter = new AmendActivityPresenter(this);
        amendActivityPresenter.titleBarListener(titleBar,this);
        amendActivityPresenter.initTextView(this,labelTypeTv,contentTv,startTimeTv,endTimeTv);
        // errorTv goes to the end-time, cancel and amend setups, so all three share one error
        // label. endTimeTv is passed to both the end-time and cancel setups.
        amendActivityPresenter.endTimeTvOnClickListener(this,endTimeTv,errorTv);
        amendActivityPresenter.cancelBtnOnClickListener(this,cancelBtn,endTimeTv,errorTv);
        amendActivityPresenter.amendBtnOnClickListener(this,amendBtn,errorTv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeHandler runs after super.onDestroy each time this screen is destroyed.
        amendActivityPresenter.removeHandler();
    }
}
