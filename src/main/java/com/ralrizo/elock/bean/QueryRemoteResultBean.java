/*
 * Holds the result of polling a remote power on or off operation in three levels: the success
 * flag, the DataBean with the operation status, and the ResultDetailsBean with the switch state.
 * Each level is null until set, so a reader checks data and then resultDetails before going
 * deeper.
 */
package com.ralrizo.elock.bean;

/**
 * Result of a remote power on or off operation.
 */
public class QueryRemoteResultBean {

    private boolean success;
    /**
     * Null until set.
     */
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
        private ResultDetailsBean resultDetails;

        public String getOperationStatus() {
            return operationStatus;
        }

        public void setOperationStatus(String operationStatus) {
            this.operationStatus = operationStatus;
        }

        public ResultDetailsBean getResultDetails() {
            return resultDetails;
        }

        public void setResultDetails(ResultDetailsBean resultDetails) {
            this.resultDetails = resultDetails;
        }

        /**
         * The switch state, "On" or "Off".
         */
        public static class ResultDetailsBean {

            /**
             * The setter accepts any string, including null, so a reader should not assume only
             * the two documented values arrive.
             */
            private String powerStatus;

            public String getPowerStatus() {
                return powerStatus;
            }

            public void setPowerStatus(String powerStatus) {
                this.powerStatus = powerStatus;
            }
        }
    }
}
