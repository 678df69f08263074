package com.jxccp.im.chat.common.entity;

/**
 * Stand-in for the Jiaxin customer-service SDK's JXCustomerConfig: who the customer is.
 */
public class JXCustomerConfig {
    private String cid;
    private String name;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
