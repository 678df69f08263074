package com.branotor.client.model;

/**
 * The invitation web page to share through WeChat.
 */
public class ShareBean {
    private String url;
    private String title;
    //描述
    private String remark;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }
}
