/*
 * Looks up a public field of type by name, inherited ones included, and returns its value read
 * from target, with variants that also check the value is an Integer or a String. For a static
 * field target may be null; for an instance field it must be an instance of type, or a wrapped
 * IllegalArgumentException follows. Lookup and access failures come out as ReflectionException.
 */
package de.lanritro.integration.util.reflection;

/**
 * Reads the public fields, static or not, of a target by name.
 */
public class FieldGetterMethod {

    private final Object target;
    private final Class<?> type;

    public FieldGetterMethod(Object target, Class<?> type) {
        this.target = target;
        this.type = type;
    }

    public Object readField(String name) throws ReflectionException {
        try {
            return type.getField(name).get(target);
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            throw new ReflectionException(e);
        }
    }

    public int readIntField(String name) throws ReflectionException {
        Object value = readField(name);
        // An int field is boxed to Integer by Field.get and passes; a short or long field, or an
        // Integer field holding null, fails here.
        if (!(value instanceof Integer)) {
            throw new ReflectionException("Field [" + name + "] of " + type.getName() + " is not an int.");
        }
        return (Integer) value;
    }

    public String readStringField(String name) throws ReflectionException {
        Object value = readField(name);
        if (!(value instanceof String)) {
            throw new ReflectionException("Field [" + name + "] of " + type.getName() + " is not a String.");
        }
        return (String) value;
    }
}
