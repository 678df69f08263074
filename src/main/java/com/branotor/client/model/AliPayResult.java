/*
 * Carries a single body string with a plain getter and setter.
 */
package com.branotor.client.model;

public class AliPayResult {

    String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
