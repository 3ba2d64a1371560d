/*
 * Holds the result of polling a lock state operation as three levels of plain beans. The outer
 * bean carries the success flag, its DataBean the operation status, and the nested
 * ResultDetailsBean the lock readings, each level reached through its getter. Every value is only
 * stored and returned, with no range or format checks.
 */
package com.ralrizo.elock.bean;

/**
 * Result of a lock state operation with the lock's details.
 */
public class LockRealStatusBean {

    /**
     * A primitive that defaults to false, so an instance reads as failed until setSuccess(true) is
     * called.
     */
    private boolean success;
    /**
     * Null until set, so callers must check it before reading the status or details.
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
        /**
         * Null until set, so check it before calling its getters.
         */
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
         * Firmware version, battery (%), signal and lock clock (seconds).
         */
        public static class ResultDetailsBean {

            private String firmwareVersion;
            /**
             * Stored as given, so 0 is both an empty reading and an unset field.
             */
            private int battery;
            private int signal;
            /**
             * Seconds rather than Java milliseconds, so multiply by 1,000 for java.util.Date; 60
             * here is 60,000 ms.
             */
            private long time;

            public String getFirmwareVersion() {
                return firmwareVersion;
            }

            public void setFirmwareVersion(String firmwareVersion) {
                this.firmwareVersion = firmwareVersion;
            }

            public int getBattery() {
                return battery;
            }

            public void setBattery(int battery) {
                this.battery = battery;
            }

            public int getSignal() {
                return signal;
            }

            public void setSignal(int signal) {
                this.signal = signal;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
