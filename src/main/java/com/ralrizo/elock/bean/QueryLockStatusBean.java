package com.ralrizo.elock.bean;

/**
 * Result of the lock operation of an online password.
 */
public class QueryLockStatusBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Status of the polled operation: "success", "timeout", anything else pending.
     */
    public static class DataBean {

        private String operationStatus;

        public String getOperationStatus() {
            return operationStatus;
        }

        public void setOperationStatus(String operationStatus) {
            this.operationStatus = operationStatus;
        }
    }
}
