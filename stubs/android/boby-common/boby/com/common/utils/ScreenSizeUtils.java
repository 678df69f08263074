/*
 * Screen pixel size comes from the display metrics; dip2px rounds, so 3 dp at density 1.5 gives 5
 * px.
 */
package boby.com.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for boby.com.common's ScreenSizeUtils: screen size in pixels and dp conversion.
 */
public class ScreenSizeUtils {
    private final DisplayMetrics metrics;

    private ScreenSizeUtils(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static ScreenSizeUtils getInstance(Context context) {
        return new ScreenSizeUtils(context);
    }

    public int getScreenWidth() {
        return metrics.widthPixels;
    }

    public int getScreenHeight() {
        return metrics.heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
