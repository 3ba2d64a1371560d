package com.ralrizo.elock.bean;

/**
 * A building-floor pair used to sort the room groups; built by the app.
 */
public class FloorBean {

    private String building;
    private String floor;

    public FloorBean(String building, String floor) {
        this.building = building;
        this.floor = floor;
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
}
