package boby.com.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for boby.com.common's TranslucentUtils: a transparent status bar with the content
 * drawn under it.
 */
public class TranslucentUtils {
    /**
     * Light status bar icons, for screens whose top is dark (images, full-screen pages).
     */
    public static void setTranslucentStatus(Activity activity) {
        setStatus(activity, 0);
    }

    /**
     * Dark status bar icons, for screens whose top is white.
     */
    public static void setWihiteTranslucentStatus(Activity activity) {
        setStatus(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void setStatus(Activity activity, int extraFlags) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | extraFlags);
    }
}
