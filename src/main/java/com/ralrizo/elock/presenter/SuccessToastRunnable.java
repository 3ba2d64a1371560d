/*
 * Runs one second after a lock-status query succeeds and shows the card-send success toast on
 * whichever activity is on top when it runs.
 */
package com.ralrizo.elock.presenter;

import com.blankj.utilcode.util.ActivityUtils;
import com.ralrizo.elock.R;
import com.ralrizo.elock.util.CustomToastUtils;
import com.ralrizo.elock.util.ValuesUtils;

class SuccessToastRunnable implements Runnable {
    final QueryLockStatusCallback callback;

    SuccessToastRunnable(QueryLockStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        CustomToastUtils.showIconAndText(ActivityUtils.getTopActivity(), R.drawable.toast_success, ValuesUtils.getString(R.string.send_card_toast_success));
        // Clears any other poll round or toast still queued on the shared handler, so nothing
        // follows the success message.
        callback.runnable.presenter.handler.removeCallbacksAndMessages(null);
    }
}
