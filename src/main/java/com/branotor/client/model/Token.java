package com.branotor.client.model;

/**
 * Answer of the old login endpoints; token goes to Account.token. Null until set.
 */
public class Token {
    private String token;

    public String getToken() {
        return token;
    }
}
