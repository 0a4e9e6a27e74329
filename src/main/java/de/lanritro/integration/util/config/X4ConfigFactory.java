package de.lanritro.integration.util.config;

import java.io.IOException;
import java.io.InputStream;

/**
 * The X4 settings, read from the Java system properties.
 */
public class X4ConfigFactory {

    private static final X4ConfigFactory INSTANCE = new X4ConfigFactory();

    public static X4ConfigFactory get() {
        return INSTANCE;
    }

    public String getValue(String name) {
        return System.getProperty(name);
    }

    public boolean getBoolean(String name) {
        return Boolean.parseBoolean(getValue(name));
    }

    /**
     * Wraps the stream in a new instance of the named class, whose constructor takes an InputStream.
     */
    public static InputStream wrapStreamRequired(InputStream stream, String className) throws IOException {
        try {
            return (InputStream) Class.forName(className).getConstructor(InputStream.class).newInstance(stream);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IOException("Cannot wrap the stream in " + className + ".", e);
        }
    }
}
