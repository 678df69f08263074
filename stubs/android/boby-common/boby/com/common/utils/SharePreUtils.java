/*
 * Booleans live in the private preferences file share_data; puts are written asynchronously.
 */
package boby.com.common.utils;

import android.content.Context;

/**
 * Stand-in for boby.com.common's SharePreUtils: flags kept in the app's SharedPreferences.
 */
public class SharePreUtils {
    private static final String NAME = "share_data";

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
