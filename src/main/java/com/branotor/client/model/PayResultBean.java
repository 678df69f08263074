package com.branotor.client.model;

/**
 * Payload of the old pay_order endpoint (TKApiImpl.payAli/payWechat), which nothing calls; only the
 * type parameter is used.
 */
public class PayResultBean<T> {
}
