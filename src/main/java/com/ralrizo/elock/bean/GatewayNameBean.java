package com.ralrizo.elock.bean;

/**
 * Answer of a gateway call that only reports success (rename, time regulation).
 */
public class GatewayNameBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
