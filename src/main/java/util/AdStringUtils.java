/*
 * Number and id conversions for ad requests and reports.
 */
package util;

import java.util.Locale;

public class AdStringUtils {

    public static String toStr(double value) {
        return String.valueOf(value);
    }

    public static String toStr(int value) {
        return String.valueOf(value);
    }

    /**
     * Trims before parsing, so " 42 " gives 42; non-numeric text throws NumberFormatException.
     */
    public static Long toLongId(String id) {
        return Long.valueOf(id.trim());
    }

    /**
     * Locale.US keeps a dot separator on any device: 2.5 gives "2.50".
     */
    public static String formatPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }
}
