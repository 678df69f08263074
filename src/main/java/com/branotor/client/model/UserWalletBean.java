package com.branotor.client.model;

/**
 * The user's wallet: balance in yuan, points and the number of coupons.
 */
public class UserWalletBean {
    //余额
    private double balance;
    //积分
    private int integral;
    //优惠券数量
    private int coupon;

    public double getBalance() {
        return balance;
    }

    public int getIntegral() {
        return integral;
    }

    public int getCoupon() {
        return coupon;
    }
}
