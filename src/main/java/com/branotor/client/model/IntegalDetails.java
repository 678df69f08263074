package com.branotor.client.model;

/**
 * One points history row; createTime is epoch milliseconds (camelCase key here).
 */
public class IntegalDetails {
    //积分
    private double score;
    private String title;
    private long createTime;

    public double getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }
}
