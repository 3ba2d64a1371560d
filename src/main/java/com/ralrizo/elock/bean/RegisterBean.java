package com.ralrizo.elock.bean;

/**
 * Account registration answer; message names the reason of a failure.
 */
public class RegisterBean {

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
