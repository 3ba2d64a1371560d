/*
 * Update screen that inflates its layout and binds the title bar, version text and update button.
 * It then gives them to a presenter that sets the title bar listener and the update button
 * listener. Unlike the other screens here, it has no onDestroy step for the presenter.
 */
package com.ralrizo.elock.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrizo.elock.R;
import com.ralrizo.elock.contract.UpdateActivityContract;
import com.ralrizo.elock.presenter.UpdateActivityPresenter;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class UpdateActivity extends BaseActivity implements UpdateActivityContract.View {

    @BindView(R.id.title_bar)
    CustomTitleBar titleBar;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.update_btn)
    Button updateBtn;

    /**
     * Created in onCreate after the views are bound, since its listener calls receive those views.
     */
    private UpdateActivityPresenter updateActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        updateActivityPresenter = new UpdateActivityPresenter(this);
        updateActivityPresenter.titleBarListener(titleBar, this);
        // The version text view is passed along with the button to the same listener setup.
        updateActivityPresenter.updateBtnListener(updateBtn, versionTv);
    }
}
