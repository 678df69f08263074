package com.alipay.sdk.app;

/**
 * What the Alipay stand-in (PayTask) answers in a test: paid ("9000") or, as by default, the user
 * cancelled ("6001").
 */
public class PayTaskAnswer {

    public static void paid(boolean paid) {
        PayTask.resultStatus = paid ? "9000" : "6001";
    }
}
