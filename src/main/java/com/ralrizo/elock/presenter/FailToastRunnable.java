/*
 * Runs one second after a lock-status query fails with error 1 and shows the card-send failure
 * toast on whichever activity is on top when it runs.
 */
package com.ralrizo.elock.presenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;

class FailToastRunnable implements Runnable {
    final QueryLockStatusCallback callback;

    FailToastRunnable(QueryLockStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_fail, ValuesUtils.getString(R.string.send_card_toast_fail));
        // Drops every other poll or toast still queued on the presenter's shared handler, so
        // nothing runs after the failure message.
        callback.runnable.presenter.handler.removeCallbacksAndMessages(null);
    }
}
