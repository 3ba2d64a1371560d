/*
 * Holds a room's check-in records as a success flag and a list of RowsBean. Each row carries the
 * record id, the expected check-in and check-out times and the customer's name, identity number
 * and phone number. Nothing here checks that check-out comes after check-in.
 */
package com.ralrizo.elock.bean;

import java.util.List;

/**
 * Check-in records of a room.
 */
public class CheckInRecordBean {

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
     * One check-in record: its id, stay times in milliseconds and the customer.
     */
    public static class RowsBean {

        private int id;
        /**
         * Millisecond times need a long. A value such as 1,600,000,000,000 is far beyond the int
         * limit of 2,147,483,647.
         */
        private long estimatedCheckinTime;
        private long estimatedCheckoutTime;
        private String customerName;
        /**
         * Kept as a String so that leading zeros and letters in an identity number are kept.
         */
        private String identityNumber;
        /**
         * A String keeps a leading zero or plus sign that a number type would drop.
         */
        private String phoneNumber;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getEstimatedCheckinTime() {
            return estimatedCheckinTime;
        }

        public void setEstimatedCheckinTime(long estimatedCheckinTime) {
            this.estimatedCheckinTime = estimatedCheckinTime;
        }

        public long getEstimatedCheckoutTime() {
            return estimatedCheckoutTime;
        }

        public void setEstimatedCheckoutTime(long estimatedCheckoutTime) {
            this.estimatedCheckoutTime = estimatedCheckoutTime;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public void setIdentityNumber(String identityNumber) {
            this.identityNumber = identityNumber;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
