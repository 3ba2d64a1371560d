package com.ralrizo.elock.bean;

/**
 * Password reset answer; message names the reason of a failure.
 */
public class ResetPasswordBean {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
