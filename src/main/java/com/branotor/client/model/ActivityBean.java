package com.branotor.client.model;

/**
 * One entry of the activity centre; url may be empty (then the row opens nothing).
 */
public class ActivityBean {
    private String url;
    private String activity_name;
    //封面
    private String cover;

    public String getUrl() {
        return url;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getCover() {
        return cover;
    }
}
