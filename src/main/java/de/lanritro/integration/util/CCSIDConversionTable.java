package de.lanritro.integration.util;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * IBM's coded character set ids (CCSID) and the Java charsets they stand for.
 */
public class CCSIDConversionTable {

    private static final Map<Integer, String> JAVA_NAMES = new LinkedHashMap<>();

    static {
        JAVA_NAMES.put(1208, "UTF-8");
        JAVA_NAMES.put(819, "ISO-8859-1");
        JAVA_NAMES.put(367, "US-ASCII");
        JAVA_NAMES.put(1200, "UTF-16");
        JAVA_NAMES.put(1252, "windows-1252");
        JAVA_NAMES.put(437, "Cp437");
        JAVA_NAMES.put(850, "Cp850");
        JAVA_NAMES.put(37, "Cp037");
        JAVA_NAMES.put(273, "Cp273");
        JAVA_NAMES.put(500, "Cp500");
        JAVA_NAMES.put(1047, "Cp1047");
        JAVA_NAMES.put(1141, "Cp1141");
    }

    /**
     * @return the CCSID of a Java encoding name, or null when it has none here
     */
    public static String StringToCCSID(String encoding) {
        String canonical;
        try {
            canonical = Charset.forName(encoding.trim()).name();
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (Map.Entry<Integer, String> entry : JAVA_NAMES.entrySet()) {
            if (Charset.forName(entry.getValue()).name().equals(canonical)) {
                return String.valueOf(entry.getKey());
            }
        }
        return null;
    }

    /**
     * @return the Java charset name of a CCSID, or null when it has none here
     */
    public static String CCSIDToString(int ccsid) {
        return JAVA_NAMES.get(ccsid);
    }
}
