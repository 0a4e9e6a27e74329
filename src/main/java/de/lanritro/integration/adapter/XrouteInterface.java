package de.lanritro.integration.adapter;

import de.lanritro.integration.util.x4documents.X4Document;

import java.util.Map;

/**
 * An adapter of the Xroute API: the engine calls init, then execute with the parameters of each action.
 */
public interface XrouteInterface {

    X4Document execute(Map<String, Object> parameters);

    int getStatus();

    void init();

    boolean Activate();

    boolean Passivate();
}
