/*
 * Keeps named values in one static synchronized map shared by all threads; set overwrites a name's
 * earlier value, and get gives null both for unknown names and for names set to null.
 */
package de.lanritro.integration.adapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Values that live for the engine's processes, by name.
 */
public class XrouteProcessContext {

    private static final Map<String, Object> VALUES = Collections.synchronizedMap(new HashMap<>());

    public static Object get(String name) {
        return VALUES.get(name);
    }

    public static void set(String name, Object value) {
        VALUES.put(name, value);
    }

    public static void remove(String name) {
        VALUES.remove(name);
    }
}
