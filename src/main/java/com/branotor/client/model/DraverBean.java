/*
 * Plain data holder for one driver and vehicle record: ids, user name, score, car number,
 * dimension text, car id and a picture string. Each field has a getter and setter with no checks.
 */
package com.branotor.client.model;

public class DraverBean {
    /**
     * The fields are package-private as well as exposed through accessors, so classes in this
     * package can read or write them directly and bypass the setters.
     */
    String user_driver_id;
    String driver_id;
    String user_name;
    /**
     * score is the only numeric field and is 0.0 when never set; the String fields stay null until
     * set.
     */
    double score;
    String car_no;
    String car_overall_dimension;
    String car_id;
    String picture ;

    public String getUser_driver_id() {
        return user_driver_id;
    }

    public void setUser_driver_id(String user_driver_id) {
        this.user_driver_id = user_driver_id;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getCar_overall_dimension() {
        return car_overall_dimension;
    }

    public void setCar_overall_dimension(String car_overall_dimension) {
        this.car_overall_dimension = car_overall_dimension;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
