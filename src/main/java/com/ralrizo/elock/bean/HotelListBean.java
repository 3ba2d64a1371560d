/*
 * Holds the project list answer as a success flag and rows. Each row has a long id, a name, a
 * project code and an address.
 */
package com.ralrizo.elock.bean;

import java.util.List;

/**
 * Project (hotel) list answer.
 */
public class HotelListBean {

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
     * One project (hotel).
     */
    public static class RowsBean {

        /**
         * A long, unlike the int ids of the other answers, so ids beyond 2,147,483,647 still fit.
         */
        private long id;
        private String name;
        private String projectCode;
        private String address;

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

        public String getProjectCode() {
            return projectCode;
        }

        public void setProjectCode(String projectCode) {
            this.projectCode = projectCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
