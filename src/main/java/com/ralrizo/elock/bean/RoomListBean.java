/*
 * Holds the room list as two levels of lists, where each RowsBean is a building-floor group
 * holding that group's RoomsBean entries. Reaching a room takes getRows and then getRooms on a
 * group, and both lists are null until set. Room fields other than id and room name may still be
 * null or zero when the list is first read.
 */
package com.ralrizo.elock.bean;

import java.util.List;

/**
 * Room list answer: the rooms grouped by building-floor.
 */
public class RoomListBean {

    private boolean success;
    /**
     * Groups keep the order in which they were set, because the class does no sorting or grouping
     * itself.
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
     * One building-floor group ("A-3") with its rooms.
     */
    public static class RowsBean {

        /**
         * Building and floor are combined in one string, such as "A-3" for building A, floor 3,
         * and nothing here splits it.
         */
        private String buildingFloor;
        private List<RoomsBean> rooms;

        public String getBuildingFloor() {
            return buildingFloor;
        }

        public void setBuildingFloor(String buildingFloor) {
            this.buildingFloor = buildingFloor;
        }

        public List<RoomsBean> getRooms() {
            return rooms;
        }

        public void setRooms(List<RoomsBean> rooms) {
            this.rooms = rooms;
        }

        /**
         * One room; battery, signal, Bluetooth support and status are filled in by the app from raw calls.
         */
        public static class RoomsBean {

            private int id;
            private String room;
            /**
             * Kept as display strings rather than numbers, unlike the int battery and signal of
             * the lock status result. They hold whatever text the app sets, or null.
             */
            private String batteryStr;
            private String signalStr;
            /**
             * False by default until the app sets it.
             */
            private boolean supportBluetooth;
            /**
             * An int code that defaults to 0; the class gives no meaning to its values.
             */
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRoom() {
                return room;
            }

            public void setRoom(String room) {
                this.room = room;
            }

            public String getBatteryStr() {
                return batteryStr;
            }

            public void setBatteryStr(String batteryStr) {
                this.batteryStr = batteryStr;
            }

            public String getSignalStr() {
                return signalStr;
            }

            public void setSignalStr(String signalStr) {
                this.signalStr = signalStr;
            }

            public boolean isSupportBluetooth() {
                return supportBluetooth;
            }

            public void setSupportBluetooth(boolean supportBluetooth) {
                this.supportBluetooth = supportBluetooth;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
