/*
 * Writes a public field of type on target from text, first converting the text to the field's
 * type, which must be String, int, Integer or byte[]. Lookup, access and conversion failures come
 * out as ReflectionException.
 */
package de.lanritro.integration.util.reflection;

import java.lang.reflect.Field;

/**
 * Sets the public fields, static or not, of a target by name, from text converted to the field's type.
 */
public class FieldSetterMethod {

    private final Object target;
    private final Class<?> type;

    public FieldSetterMethod(Object target, Class<?> type) {
        this.target = target;
        this.type = type;
    }

    public void setField(String name, String text) throws ReflectionException {
        try {
            Field field = type.getField(name);
            // A final field, static or not, makes set throw IllegalAccessException, which is
            // wrapped like the lookup failures.
            field.set(target, convert(field.getType(), text));
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            throw new ReflectionException(e);
        }
    }

    private static Object convert(Class<?> fieldType, String text) throws ReflectionException {
        if (fieldType == String.class) {
            return text;
        }
        if (fieldType == int.class || fieldType == Integer.class) {
            // Spaces around the number are allowed, so " 42 " gives 42; other text throws
            // NumberFormatException, an IllegalArgumentException that setField wraps.
            return Integer.valueOf(text.trim());
        }
        if (fieldType == byte[].class) {
            // Encodes with the JVM's default charset.
            return text.getBytes();
        }
        throw new ReflectionException("Unsupported field type " + fieldType.getName() + ".");
    }
}
