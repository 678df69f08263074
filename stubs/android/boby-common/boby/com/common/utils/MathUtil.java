package boby.com.common.utils;

/**
 * Stand-in for boby.com.common's MathUtil: number text without needless zeros.
 */
public class MathUtil {
    /**
     * Drops trailing zeros after the decimal point and then a trailing point: "2.50" gives "2.5",
     * "3.0" gives "3". Text without a point, or not ending in a digit, stays as it is.
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf('.') > 0) {
            s = s.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return s;
    }
}
