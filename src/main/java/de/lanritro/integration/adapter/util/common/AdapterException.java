/*
 * Checked exception made from a message or a cause; the cause form takes its message from the
 * cause's toString.
 */
package de.lanritro.integration.adapter.util.common;

public class AdapterException extends Exception {

    private static final long serialVersionUID = 1L;

    public AdapterException(String message) {
        super(message);
    }

    public AdapterException(Throwable cause) {
        super(cause);
    }
}
