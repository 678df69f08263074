/*
 * Holds driver and vehicle display data for an order: front, side and rear vehicle fields, plate
 * number, score, avatar, name and mobile. All are strings with plain getters and setters.
 */
package com.branotor.client.model;

public class OrderDriverBean {
    private String vehicle_side;
    private String vehicle_rear;
    /**
     * Every field, including score, is a String. Callers must parse score before any numeric use
     * and handle null when a value was never set.
     */
    private String vehicle_license_plate_num;
    //得分
    private String score;
    //头像
    private String driver_avatar;
    //姓名
    private String driver_name;
    //电话
    private String driver_mobile;
    //车头
    private String vehicle_front;

    /**
     * The accessors for vehicle_front come first although that field is declared last; the order
     * of accessors has no effect on behavior.
     */
    public String getVehicle_front() {
        return vehicle_front;
    }

    public void setVehicle_front(String vehicle_front) {
        this.vehicle_front = vehicle_front;
    }

    public String getVehicle_side() {
        return vehicle_side;
    }

    public void setVehicle_side(String vehicle_side) {
        this.vehicle_side = vehicle_side;
    }

    public String getVehicle_rear() {
        return vehicle_rear;
    }

    public void setVehicle_rear(String vehicle_rear) {
        this.vehicle_rear = vehicle_rear;
    }

    public String getVehicle_license_plate_num() {
        return vehicle_license_plate_num;
    }

    public void setVehicle_license_plate_num(String vehicle_license_plate_num) {
        this.vehicle_license_plate_num = vehicle_license_plate_num;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDriver_avatar() {
        return driver_avatar;
    }

    public void setDriver_avatar(String driver_avatar) {
        this.driver_avatar = driver_avatar;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_mobile() {
        return driver_mobile;
    }

    public void setDriver_mobile(String driver_mobile) {
        this.driver_mobile = driver_mobile;
    }
}
