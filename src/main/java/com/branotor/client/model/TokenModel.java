package com.branotor.client.model;

/**
 * Answer of HDApi login/bindWeChatLogin; token goes to Account.token. Null until set.
 */
public class TokenModel {
    private String token;

    public String getToken() {
        return token;
    }
}
