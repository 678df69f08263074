package com.branotor.client.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts: file-name stamps and durations.
 */
public class TimeUtil {

    /**
     * A stamp safe in file names, e.g. 20240105093015123 (no ':' or spaces).
     */
    public static String getFileTime(long millis) {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date(millis));
    }

    /**
     * A duration text "ss", "mm:ss" or "HH:mm:ss" in milliseconds, e.g. "10:00" gives 600000.
     */
    public static long getLongtime(String time) {
        long seconds = 0;
        for (String part : time.trim().split(":")) {
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds * 1000;
    }
}
