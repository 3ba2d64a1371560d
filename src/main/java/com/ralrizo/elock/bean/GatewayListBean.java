/*
 * Holds the gateway list answer: a success flag and rows. Each row has an int id, a hardware id
 * string, a name and an online status text. The status has its own setter, so it can be filled in
 * after the list is built.
 */
package com.ralrizo.elock.bean;

import java.util.List;

/**
 * Gateway list answer.
 */
public class GatewayListBean {

    private boolean success;
    private List<RowsBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One gateway; onlineStatus is the text the app shows after its status query.
     */
    public static class RowsBean {

        private int id;
        private String hardwareId;
        private String name;
        /**
         * Stays null until setOnlineStatus is called.
         */
        private String onlineStatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getHardwareId() {
            return hardwareId;
        }

        public void setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOnlineStatus() {
            return onlineStatus;
        }

        public void setOnlineStatus(String onlineStatus) {
            this.onlineStatus = onlineStatus;
        }
    }
}
