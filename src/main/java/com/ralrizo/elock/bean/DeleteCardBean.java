package com.ralrizo.elock.bean;

/**
 * Answer to deleting an offline card record.
 */
public class DeleteCardBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
