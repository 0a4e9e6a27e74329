package de.lanritro.integration.adapter.core;

import de.lanritro.integration.engine.context.api.EngineContext;

/**
 * The engine context of the process that the current thread runs; the host sets it.
 */
public class ProcessContext {

    private static final ThreadLocal<EngineContext> CONTEXT = new ThreadLocal<>();

    public static EngineContext getEngineContext() {
        return CONTEXT.get();
    }

    public static void setEngineContext(EngineContext context) {
        CONTEXT.set(context);
    }
}
