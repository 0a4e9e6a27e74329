package de.lanritro.integration.engine.context.api;

/**
 * The values of one process of the engine, by name; the host implements it.
 */
public interface EngineContext {

    /**
     * Identifies the process whose values this context holds.
     */
    long getId();

    Object getObject(String name);

    void setObject(String name, Object value);
}
