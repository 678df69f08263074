package boby.com.common.utils;

import android.util.Log;

/**
 * Stand-in for boby.com.common's L: logging shorthand.
 */
public class L {
    private static final String TAG = "L";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
