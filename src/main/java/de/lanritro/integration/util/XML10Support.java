/*
 * Strips the characters that fall outside the XML 1.0 Char ranges, working by code point so a
 * valid surrogate pair is kept whole; null passes through as null.
 */
package de.lanritro.integration.util;

public class XML10Support {

    /**
     * Drops the characters that XML 1.0 does not allow.
     */
    public static String filterToValidXmlString(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder valid = new StringBuilder(text.length());
        // A lone surrogate comes out as a code point between D800 and DFFF and is dropped; a,
        // U+0001, b gives ab, while tab, LF and CR stay.
        text.codePoints().filter(XML10Support::isAllowed).forEach(valid::appendCodePoint);
        return valid.toString();
    }

    private static boolean isAllowed(int c) {
        return c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)
                || (c >= 0x10000 && c <= 0x10FFFF);
    }
}
