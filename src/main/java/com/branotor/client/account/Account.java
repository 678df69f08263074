package com.branotor.client.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user: the token and the cached profile values. They live in static fields and
 * are kept in SharedPreferences by save; MyApplication restores them when the app starts.
 */
public class Account {
    private static final String NAME = "account";

    public static String token;
    public static String headPic;
    public static String mobile;
    public static String invitationCode;
    public static boolean isAgreeUserProtocol;

    public static String getToken() {
        return token;
    }

    public static void save(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
                .putString("token", token)
                .putString("headPic", headPic)
                .putString("mobile", mobile)
                .putString("invitationCode", invitationCode)
                .putBoolean("isAgreeUserProtocol", isAgreeUserProtocol)
                .apply();
    }

    public static void restore(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        token = sp.getString("token", null);
        headPic = sp.getString("headPic", null);
        mobile = sp.getString("mobile", null);
        invitationCode = sp.getString("invitationCode", null);
        isAgreeUserProtocol = sp.getBoolean("isAgreeUserProtocol", false);
    }
}
