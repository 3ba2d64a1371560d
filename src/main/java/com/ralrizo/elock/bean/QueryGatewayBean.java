package com.ralrizo.elock.bean;

/**
 * Result of a gateway status operation.
 */
public class QueryGatewayBean {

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
