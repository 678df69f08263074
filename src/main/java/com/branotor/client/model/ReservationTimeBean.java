package com.branotor.client.model;

import java.util.List;

/**
 * One bookable day of 拼车: time is the date label ("yyyy-MM-dd"), timeZoneList its time slots.
 */
public class ReservationTimeBean {
    //日期
    private String time;
    //时间段
    private List<TimeZoneListBean> timeZoneList;

    public String getTime() {
        return time;
    }

    public List<TimeZoneListBean> getTimeZoneList() {
        return timeZoneList;
    }

    /**
     * One time slot: label is shown ("08:00-10:00"), value is its id sent back as timeZoneId.
     */
    public static class TimeZoneListBean {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
