/*
 * Wraps the answer about an issued card: a success flag and a nested DataBean giving the card's
 * building, floor and room as strings.
 */
package com.ralrizo.elock.bean;

/**
 * Where an issued offline card belongs.
 */
public class CardInfoBean {

    private boolean success;
    /**
     * Null until set; the class gives it no default, so check it before reading the place fields.
     */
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
     * The card's building, floor and room.
     */
    public static class DataBean {

        private String building;
        private String floor;
        private String room;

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
    }
}
