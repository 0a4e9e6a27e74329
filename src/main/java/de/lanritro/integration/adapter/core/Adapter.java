package de.lanritro.integration.adapter.core;

/**
 * An adapter that the X4 server loads: it sets the configuration bean, calls init, then the operations.
 */
public interface Adapter {

    void init(Status status, long timeout) throws AdapterException;

    /**
     * Declared to throw, so a failing cleanup reaches the caller, as init does.
     */
    void cleanup() throws AdapterException;

    Object getConfigurationBean();
}
