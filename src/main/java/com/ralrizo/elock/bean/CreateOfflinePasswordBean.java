/*
 * Holds the answer to a request for an offline password: success with the password in data, or an
 * error code when it fails.
 */
package com.ralrizo.elock.bean;

/**
 * Offline password created by the backend, or an error code.
 */
public class CreateOfflinePasswordBean {

    private boolean success;
    /**
     * Stays 0 if the answer sets none.
     */
    private int errorCode;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The created password.
     */
    public static class DataBean {

        /**
         * A String, so a password that starts with zeros keeps them.
         */
        private String password;

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
