/*
 * Holds one page of a room's power switch list, with each RowsBean pairing a numeric id with a
 * hardware id string. Total is stored separately from rows, so the two can differ and neither is
 * derived from the other.
 */
package com.ralrizo.elock.bean;

import java.util.List;

/**
 * Power switch list of a room.
 */
public class PowerInfoBean {

    private boolean success;
    private int total;
    /**
     * Null until set; the getter returns the stored list object itself, not a copy.
     */
    private List<RowsBean> rows;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One power switch.
     */
    public static class RowsBean {

        private int id;
        private String hardwareId;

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
    }
}
