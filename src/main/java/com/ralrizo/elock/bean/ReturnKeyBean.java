package com.ralrizo.elock.bean;

/**
 * Answer to returning (revoking) a check-in key: the lock and the started operation.
 */
public class ReturnKeyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The lock the key belongs to and the started operation.
     */
    public static class DataBean {

        private String hardwareId;
        private OperationBean operation;

        public String getHardwareId() {
            return hardwareId;
        }

        public void setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
        }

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
