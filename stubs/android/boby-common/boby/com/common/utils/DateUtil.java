package boby.com.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for boby.com.common's DateUtil: dates to and from text in a given pattern.
 */
public class DateUtil {
    public static String date2Str(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * time is epoch milliseconds.
     */
    public static String long2Str(long time, String pattern) {
        return date2Str(new Date(time), pattern);
    }

    /**
     * Null when the text does not match the pattern.
     */
    public static Date str2Date(String str, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getCurDateStr(String pattern) {
        return date2Str(new Date(), pattern);
    }
}
