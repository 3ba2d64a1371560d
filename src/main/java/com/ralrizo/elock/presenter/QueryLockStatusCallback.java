/*
 * Handles each result of the lock-status poll that starts once card data has been sent. A success
 * closes the loading popup and schedules the success toast. A failure raises the model's query
 * count, then either reposts the presenter's query runnable, ends with a failure toast, or gives
 * up at the limit. The shared handler and model are reached through the runnable's presenter.
 */
package com.ralrizo.elock.presenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.interfaces.IHttpCallBackListener;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.PopupWindowUtils;
import com.ralrizo.elock.util.ValuesUtils;

class QueryLockStatusCallback implements IHttpCallBackListener {
    final QueryLockStatusRunnable runnable;

    QueryLockStatusCallback(QueryLockStatusRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void callBackSuccess() {
        PopupWindowUtils.setLoadingPopupWindowDismiss();
        runnable.presenter.handler.postDelayed(new SuccessToastRunnable(this), 1000);
    }

    @Override
    public void callBackFail(int err) {
        // The count is reset to 0 after each successful send, so the tenth failed query makes it
        // 10 and stops retrying: at most ten queries run per send.
        runnable.presenter.model.setQueryTime(runnable.presenter.model.getQueryTime() + 1);
        if (runnable.presenter.model.getQueryTime() < 10) {
            if (err == 0) {
                // Error 0 reposts the same query runnable, so the next query starts one second
                // later.
                runnable.presenter.handler.postDelayed(runnable.presenter.runnable, 1000);
            } else if (err == 1) {
                PopupWindowUtils.setLoadingPopupWindowDismiss();
                runnable.presenter.handler.postDelayed(new FailToastRunnable(this), 1000);
            }
        } else {
            PopupWindowUtils.setLoadingPopupWindowDismiss();
            // Same outcome as FailToastRunnable, reached by using up the retries rather than by
            // error 1.
            runnable.presenter.handler.postDelayed(() -> {
                CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_fail, ValuesUtils.getString(R.string.send_card_toast_fail));
                runnable.presenter.handler.removeCallbacksAndMessages(null);
            }, 1000);
        }
    }
}
