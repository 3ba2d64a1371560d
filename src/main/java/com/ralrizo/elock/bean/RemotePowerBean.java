package com.ralrizo.elock.bean;

/**
 * Answer to remote power on or off: the started operation.
 */
public class RemotePowerBean {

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
     * Holds the operation that the command started.
     */
    public static class DataBean {

        private OperationBean operation;

        public OperationBean getOperation() {
            return operation;
        }

        public void setOperation(OperationBean operation) {
            this.operation = operation;
        }

        /**
         * The started operation; its id is polled for the result.
         */
        public static class OperationBean {

            private String operationId;

            public String getOperationId() {
                return operationId;
            }

            public void setOperationId(String operationId) {
                this.operationId = operationId;
            }
        }
    }
}
