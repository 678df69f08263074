package com.branotor.client.model;

/**
 * WeChat's raw OAuth access-token answer (no Result envelope); only the lower-case
 * openid key is read.
 */
public class AccessToken {
    private String openid;

    public String getOpenid() {
        return openid;
    }
}
