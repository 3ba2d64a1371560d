package com.ralrizo.elock.bean;

/**
 * Answer to saving the power switch settings.
 */
public class SavePowerSettingBean {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
