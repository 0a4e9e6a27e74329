package de.lanritro.integration.adapter.mqseries.componentbuilders;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * This class represents a basic builder for WebSphereMQ component objects, such as MQQueue, MQQueueManager, MQMessage etc... <br/>
 * All neccessary parameters to initialize these components builded by the according sub classes are encapsuled in this base class.
 */
public abstract class BasicBuilder {

    /**
     * Hashtable rejects null keys and values, which is why setProperty checks both before putting.
     */
    private final Map parameters = new Hashtable();

    /**
     * Sets a single Property, which is needed for initialization of MQ components.
     * 
     * @param name the name of the parameter
     * @param value the value of the parameter
     */
    public void setProperty(String name, String value) {
        // Names made only of whitespace are rejected too.
        if (name == null || name.trim().length() < 1) {
            throw new NullPointerException("parameter name is null or an empty string.");
        }
        if (value == null) {
            throw new NullPointerException("parameter value is null.");
        }
        parameters.put(name, value);
    }

    /**
     * Sets multiple Properties, which are needed for initialization of MQ components.
     * 
     * @param params properties, where the keys are the parameter names
     *        and the values are the parameter values
     */
    public void setProperties(Map params) {
        // Only String, Boolean and Integer values are kept, and each is stored as its string form,
        // e.g. Boolean.TRUE becomes "true". Null values and every other type are dropped silently.
        for (Iterator it = params.keySet().iterator(); it.hasNext();) {
            String paramName = (String) it.next();
            if (params.get(paramName) instanceof String) {
                setProperty(paramName, (String) params.get(paramName));
            } else if (params.get(paramName) instanceof Boolean) {
                setProperty(paramName, params.get(paramName).toString());
            }
            if (params.get(paramName) instanceof Integer) {
                setProperty(paramName, params.get(paramName).toString());
            }
        }
    }

    /**
     * Gets all the builders parameters.
     * 
     * @return an unmodifiable view of the parameters
     */
    protected Map getParameters() {
        // Subclasses can read the parameters but not change them. The view still reflects later
        // setProperty calls.
        return Collections.unmodifiableMap(parameters);
    }
}
