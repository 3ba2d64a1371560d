/*
 * Carries a server answer: a success flag and, nested in DataBean, a room's building, floor and
 * room numbers as plain ints. It is filled through the setters and read through the getters.
 * CheckInModel copies the three numbers out only when success is true and data is not null.
 */
package com.ralrizo.elock.bean;

/**
 * A room's numbers as written on offline cards.
 */
public class RoomNumberBean {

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
     * Building, floor and room numbers.
     */
    public static class DataBean {

        /**
         * Primitive ints default to 0, so a number that was never set reads as 0.
         */
        private int buildingNum;
        private int floorNum;
        private int roomNum;

        public int getBuildingNum() {
            return buildingNum;
        }

        public void setBuildingNum(int buildingNum) {
            this.buildingNum = buildingNum;
        }

        public int getFloorNum() {
            return floorNum;
        }

        public void setFloorNum(int floorNum) {
            this.floorNum = floorNum;
        }

        public int getRoomNum() {
            return roomNum;
        }

        public void setRoomNum(int roomNum) {
            this.roomNum = roomNum;
        }
    }
}
