/*
 * Holds the fee breakdown and route details of one order, with a list of cargo destinations in the
 * nested CargoInformationBean. Every money, distance, time and coordinate value is a String, so
 * callers must parse before doing arithmetic and handle null for any value never set. The class
 * only stores and returns values and computes no totals.
 */
package com.branotor.client.model;

import java.util.List;

public class OrderFeeBean {

    /**
     * loading_fee, discharge_fee and tolls sit beside the starting, mileage and time fees, and
     * nothing here adds them together. A caller wanting a total must sum the parsed values, so
     * "10" and "5.5" give 15.5 rather than "105.5" from string concatenation.
     */
    private String loading_fee;
    private String discharge_fee;
    private String tolls;
    private String starting_price;
    /**
     * The put_order_ fields hold a second set of starting price, mileage fee and time values next
     * to starting_price, mileage_fee and time_consuming. The class does not relate the two sets.
     */
    private String put_order_starting_price;
    private String put_order_mileage_fee;
    private String put_order_time_consuming;
    private String mileage_fee;
    private String time_consuming;
    private String duration;
    private String distance;
    /**
     * pay_status and type are strings, so checks on them must use string equality rather than
     * numeric comparison.
     */
    private String pay_status;
    private String order_number;
    /**
     * actual_price is kept apart from the fee fields and is not derived from them here.
     */
    private String actual_price;
    private String type;

    /**
     * These order-level volume and weight strings are separate from the volume and weight in each
     * CargoInformationBean, and nothing keeps them in step.
     */
    private String volume;
    private String weight;
    /**
     * The start point is stored once here, with its latitude and longitude as strings; each
     * destination carries its own end point fields in CargoInformationBean.
     */
    private String start_point_latitude;
    private String start_point_longitude;
    private String start_point;
    /**
     * Null until set. The getter returns this same list object, so changes made through it change
     * this bean.
     */
    private List<CargoInformationBean> cargo_information;

    public List<CargoInformationBean> getCargo_information() {
        return cargo_information;
    }

    public String getTolls() {
        return tolls;
    }

    public void setTolls(String tolls) {
        this.tolls = tolls;
    }

    public String getPut_order_starting_price() {
        return put_order_starting_price;
    }

    public void setPut_order_starting_price(String put_order_starting_price) {
        this.put_order_starting_price = put_order_starting_price;
    }

    public String getPut_order_mileage_fee() {
        return put_order_mileage_fee;
    }

    public void setPut_order_mileage_fee(String put_order_mileage_fee) {
        this.put_order_mileage_fee = put_order_mileage_fee;
    }

    public String getPut_order_time_consuming() {
        return put_order_time_consuming;
    }

    public void setPut_order_time_consuming(String put_order_time_consuming) {
        this.put_order_time_consuming = put_order_time_consuming;
    }

    public void setCargo_information(List<CargoInformationBean> cargo_information) {
        this.cargo_information = cargo_information;
    }

    public String getLoading_fee() {
        return loading_fee;
    }

    public void setLoading_fee(String loading_fee) {
        this.loading_fee = loading_fee;
    }

    public String getDischarge_fee() {
        return discharge_fee;
    }

    public void setDischarge_fee(String discharge_fee) {
        this.discharge_fee = discharge_fee;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStart_point() {
        return start_point;
    }

    public void setStart_point(String start_point) {
        this.start_point = start_point;
    }

    public String getStart_point_latitude() {
        return start_point_latitude;
    }

    public void setStart_point_latitude(String start_point_latitude) {
        this.start_point_latitude = start_point_latitude;
    }

    public String getStart_point_longitude() {
        return start_point_longitude;
    }

    public void setStart_point_longitude(String start_point_longitude) {
        this.start_point_longitude = start_point_longitude;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getStarting_price() {
        return starting_price;
    }

    public void setStarting_price(String starting_price) {
        this.starting_price = starting_price;
    }

    public String getMileage_fee() {
        return mileage_fee;
    }

    public void setMileage_fee(String mileage_fee) {
        this.mileage_fee = mileage_fee;
    }

    public String getTime_consuming() {
        return time_consuming;
    }

    public void setTime_consuming(String time_consuming) {
        this.time_consuming = time_consuming;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getActual_price() {
        return actual_price;
    }

    public void setActual_price(String actual_price) {
        this.actual_price = actual_price;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * One destination of the order: end point address, contact name and mobile, coordinates, cargo
     * volume and weight, a loading flag and notes, all as strings. Because it is a static nested
     * class, it has no link to an outer OrderFeeBean and can be built on its own.
     */
    public static class CargoInformationBean {

        private String volume;
        private String end_point;
        private String cargo_notes;
        private String end_point_mobile;
        private String weight;
        private String end_point_name;
        /**
         * is_loading is a String, not a boolean, so callers must compare its text.
         */
        private String is_loading;
        /**
         * Coordinates are strings, so a value such as "30.52" must be parsed to a double before
         * any numeric use.
         */
        private String end_point_latitude;
        private String end_point_longitude;

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getEnd_point() {
            return end_point;
        }

        public void setEnd_point(String end_point) {
            this.end_point = end_point;
        }

        public String getCargo_notes() {
            return cargo_notes;
        }

        public void setCargo_notes(String cargo_notes) {
            this.cargo_notes = cargo_notes;
        }

        public String getEnd_point_mobile() {
            return end_point_mobile;
        }

        public void setEnd_point_mobile(String end_point_mobile) {
            this.end_point_mobile = end_point_mobile;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getEnd_point_name() {
            return end_point_name;
        }

        public void setEnd_point_name(String end_point_name) {
            this.end_point_name = end_point_name;
        }

        public String getIs_loading() {
            return is_loading;
        }

        public void setIs_loading(String is_loading) {
            this.is_loading = is_loading;
        }

        public String getEnd_point_latitude() {
            return end_point_latitude;
        }

        public void setEnd_point_latitude(String end_point_latitude) {
            this.end_point_latitude = end_point_latitude;
        }

        public String getEnd_point_longitude() {
            return end_point_longitude;
        }

        public void setEnd_point_longitude(String end_point_longitude) {
            this.end_point_longitude = end_point_longitude;
        }
    }
}
