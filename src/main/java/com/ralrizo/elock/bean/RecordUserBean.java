/*
 * Holds the customers of a room check-in record as a list of rows, each with name, phone number
 * and identity number as plain strings.
 */
package com.ralrizo.elock.bean;

import java.util.List;

/**
 * Customers of a room check-in record.
 */
public class RecordUserBean {

    private boolean success;
    /**
     * Null until set; the getter returns the stored list, not a copy.
     */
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
     * One customer.
     */
    public static class RowsBean {

        private String customerName;
        /**
         * Kept as a String, so leading zeros and a "+" sign survive, and no format is checked.
         */
        private String phoneNumber;
        /**
         * Also a String, with no format check.
         */
        private String identityNumber;

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public void setIdentityNumber(String identityNumber) {
            this.identityNumber = identityNumber;
        }
    }
}
