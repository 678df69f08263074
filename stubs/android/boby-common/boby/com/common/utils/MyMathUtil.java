package boby.com.common.utils;

import java.util.Locale;

/**
 * Stand-in for boby.com.common's MyMathUtil: amounts with two decimals.
 */
public class MyMathUtil {
    public static String doubleTwo(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
