package com.ralrizo.elock.bean;

/**
 * Answer to adding an offline card record.
 */
public class AddCardBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
