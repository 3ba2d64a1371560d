/*
 * Carries a success flag and, in DataBean, the id and name of the project that was switched to.
 * Its fields are filled through the setters and read through the getters.
 */
package com.ralrizo.elock.bean;

/**
 * Answer to switching the current project.
 */
public class SwitchHotelBean {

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
     * The project switched to.
     */
    public static class DataBean {

        /**
         * The id is a long, like the curProjectId that CheckInModel reads with SPUtils.getLong.
         */
        private long id;
        /**
         * Stays null until set.
         */
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
