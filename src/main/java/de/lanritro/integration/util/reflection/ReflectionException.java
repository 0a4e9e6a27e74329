/*
 * Checked exception for reflection failures, built either from a message or from a causing
 * throwable.
 */
package de.lanritro.integration.util.reflection;

public class ReflectionException extends Exception {

    private static final long serialVersionUID = 1L;

    public ReflectionException(String message) {
        super(message);
    }

    public ReflectionException(Throwable cause) {
        super(cause);
    }
}
