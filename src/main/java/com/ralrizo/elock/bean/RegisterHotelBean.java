/*
 * Holds a project creation answer: the success flag and message, plus a DataBean whose id is the
 * new project's id.
 */
package com.ralrizo.elock.bean;

/**
 * Project (hotel) creation answer: the new project's id.
 */
public class RegisterHotelBean {

    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The new project.
     */
    public static class DataBean {

        /**
         * Held as a long, the same type as the login answer's current project id, and it reads 0
         * while unset.
         */
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
