/*
 * Null-safe emptiness checks; the trim variant also counts text made only of spaces or control
 * characters as empty.
 */
package de.lanritro.integration.util;

public class StringUtils {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean isNotEmptyTrim(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
