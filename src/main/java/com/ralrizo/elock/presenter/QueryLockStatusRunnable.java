/*
 * Each run sends one lock-status query through the presenter's model and gives it a fresh
 * QueryLockStatusCallback, which may post this same runnable again.
 */
package com.ralrizo.elock.presenter;

class QueryLockStatusRunnable implements Runnable {
    final SendCardActivityPresenter presenter;

    QueryLockStatusRunnable(SendCardActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.model.queryLockStatus(new QueryLockStatusCallback(this));
    }
}
