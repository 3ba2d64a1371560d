/*
 * Holds the answer carrying the hotel's factory and client codes for offline cards, wrapped in a
 * success flag and a nested DataBean.
 */
package com.ralrizo.elock.bean;

/**
 * The hotel's factory and client codes for offline cards (8 hex digits each).
 */
public class FactoryBean {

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
     * The two codes.
     */
    public static class DataBean {

        /**
         * Kept as strings. Eight hex digits reach FFFFFFFF, which is 4,294,967,295 and is beyond
         * the int range.
         */
        private String factoryCode;
        private String clientCode;

        public String getFactoryCode() {
            return factoryCode;
        }

        public void setFactoryCode(String factoryCode) {
            this.factoryCode = factoryCode;
        }

        public String getClientCode() {
            return clientCode;
        }

        public void setClientCode(String clientCode) {
            this.clientCode = clientCode;
        }
    }
}
