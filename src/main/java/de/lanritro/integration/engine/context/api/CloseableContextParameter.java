package de.lanritro.integration.engine.context.api;

/**
 * A context value that the engine closes when its process ends.
 */
public interface CloseableContextParameter {

    /**
     * Takes no argument and returns nothing, so a failure can surface only unchecked.
     */
    void close();
}
