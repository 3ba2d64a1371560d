/*
 * Holds one page of a room's door lock list. Each RowsBean describes a lock by numeric id,
 * hardware id, room, building, floor and fingerprint support. Total is stored apart from rows, and
 * nothing in the class ties it to the list size.
 */
package com.ralrizo.elock.bean;

import java.util.List;

/**
 * Door lock list of a room.
 */
public class RoomInfoBean {

    private boolean success;
    private int total;
    /**
     * Null until set; the getter returns the stored list itself.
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
     * One door lock.
     */
    public static class RowsBean {

        private int id;
        private String hardwareId;
        private String room;
        /**
         * Building and floor are separate strings here, whereas the room list groups them into one
         * buildingFloor value such as "A-3".
         */
        private String building;
        private String floor;
        /**
         * False by default, so an unset flag reads as no fingerprint support.
         */
        private boolean supportFingerprint;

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

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getBuilding() {
            return building;
        }

        public String getFloor() {
            return floor;
        }

        public boolean isSupportFingerprint() {
            return supportFingerprint;
        }

        public void setSupportFingerprint(boolean supportFingerprint) {
            this.supportFingerprint = supportFingerprint;
        }
    }
}
