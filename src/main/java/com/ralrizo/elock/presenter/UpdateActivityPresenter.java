/*
 * Sets up the update screen: the title bar's back action closes the activity, the launching
 * intent's extras are kept, and the update button is hidden while the version text is left
 * untouched.
 */
package com.ralrizo.elock.presenter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrizo.elock.contract.UpdateActivityContract;
import com.ralrizo.elock.model.UpdateActivityModel;
import com.ralrizo.elock.view.activity.UpdateActivity;
import com.ralrizo.elock.view.customview.CustomTitleBar;

public class UpdateActivityPresenter implements UpdateActivityContract.Presenter {
    private UpdateActivityContract.View view;
    private UpdateActivityContract.Model model;
    private Bundle bundle;

    public UpdateActivityPresenter(UpdateActivityContract.View view) {
        this.view = view;
        model = new UpdateActivityModel();
    }

    @Override
    public void titleBarListener(CustomTitleBar titleBar, UpdateActivity updateActivity) {
        titleBar.setOnTitleClickListener(new CustomTitleBar.TitleOnClickListener() {
            @Override
            public void onLeftClick() {
                updateActivity.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Null when the activity was started without extras.
        bundle = updateActivity.getIntent().getExtras();
    }

    @Override
    public void updateBtnListener(Button updateBtn, TextView versionText) {
        // GONE also removes the button from the layout, so it takes no space and needs no click
        // handler.
        updateBtn.setVisibility(View.GONE);
    }
}
