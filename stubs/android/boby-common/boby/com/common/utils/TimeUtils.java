package boby.com.common.utils;

import java.util.Locale;

/**
 * Stand-in for boby.com.common's TimeUtils: a count of seconds as a clock.
 */
public class TimeUtils {
    /**
     * "mm:ss", or "HH:mm:ss" from one hour on; a negative count shows as "00:00".
     */
    public static String getTime(int second) {
        if (second < 0) second = 0;
        if (second < 3600) {
            return String.format(Locale.US, "%02d:%02d", second / 60, second % 60);
        }
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }
}
