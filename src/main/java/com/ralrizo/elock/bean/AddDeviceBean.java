/*
 * Carries the answer that lists devices waiting to be registered: a success flag and rows. Each
 * row has the device's hardware id, its gateway's hardware id, its building, floor and room,
 * whether it is bound, its type and a frequency. AddLockListViewAdapter shows one list row per
 * entry and uses bound to decide whether the place is shown.
 */
package com.ralrizo.elock.bean;

import java.util.List;

/**
 * Devices (locks or power switches) waiting to be registered.
 */
public class AddDeviceBean {

    private boolean success;
    /**
     * AddLockListViewAdapter takes this list as is and calls size on it, so it must not be null
     * when handed over.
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
     * One device waiting to be registered; deviceType 1 marks a power switch.
     */
    public static class RowsBean {

        private String hardwareId;
        private String gatewayHardwareId;
        private String building;
        private String floor;
        private String room;
        /**
         * When false, AddLockListViewAdapter leaves the room cell empty instead of showing
         * building-floor-room.
         */
        private boolean bound;
        /**
         * AddLockListViewAdapter labels 1, 3 and 4 as power switch, door and service switch, and
         * labels every other value as a lock.
         */
        private int deviceType;
        private int frequency;

        public String getHardwareId() {
            return hardwareId;
        }

        public void setHardwareId(String hardwareId) {
            this.hardwareId = hardwareId;
        }

        public String getGatewayHardwareId() {
            return gatewayHardwareId;
        }

        public void setGatewayHardwareId(String gatewayHardwareId) {
            this.gatewayHardwareId = gatewayHardwareId;
        }

        public String getBuilding() {
            return building;
        }

        public void setBuilding(String building) {
            this.building = building;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public boolean isBound() {
            return bound;
        }

        public void setBound(boolean bound) {
            this.bound = bound;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }
    }
}
