/*
 * Holds only the log-out success flag, which is false until it is set.
 */
package com.ralrizo.elock.bean;

/**
 * Log-out answer.
 */
public class LogoutBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
