/*
 * Holds the answer to creating a check-in: a success flag and a DataBean with two ids, the new
 * record's own id and the id of the room check-in record it belongs to.
 */
package com.ralrizo.elock.bean;

/**
 * Answer to creating a check-in record.
 */
public class CheckInBean {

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
     * The new check-in record and the room check-in record it belongs to.
     */
    public static class DataBean {

        /**
         * Both ids are ints and stay 0 if never set.
         */
        private int id;
        private int roomCheckinRecordId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRoomCheckinRecordId() {
            return roomCheckinRecordId;
        }

        public void setRoomCheckinRecordId(int roomCheckinRecordId) {
            this.roomCheckinRecordId = roomCheckinRecordId;
        }
    }
}
