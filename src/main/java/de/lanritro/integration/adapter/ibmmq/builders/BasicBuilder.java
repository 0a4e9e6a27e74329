package de.lanritro.integration.adapter.ibmmq.builders;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Collects string parameters by name for subclasses. Setting the same name again replaces the
 * earlier value.
 */
public abstract class BasicBuilder {

	private final Map<String,String> parameters = new HashMap<String,String>();

	/**
	 * sets the given Paramenter
	 * 
	 * @param name
	 *            Name of the parameter
	 * @param value
	 *            Value of the parameter
	 */
	public void setProperty(String name, String value){
		// Names made only of whitespace count as empty. Accepted names are stored untrimmed.
		if (name == null || name.trim().length() < 1)
			throw new NullPointerException("parameter name is null or an empty string.");
		if (value == null)
			throw new NullPointerException("parameter value is null.");

		this.parameters.put(name, value);
	}

	/**
	 * sets multiple parameter
	 * value can be bool,int or string
	 * all other field are ignored
	 * @param params
	 *
	 */
	public void setProperties(Map<String,Object> params)
	{
		for (Iterator<String> it = params.keySet().iterator(); it.hasNext();)
		{
			String paramName = it.next();

			// Boolean and Integer values are stored as their text, e.g. true gives "true" and 42
			// gives "42". Values of any other type, and null, are skipped silently.
			if (params.get(paramName) instanceof String) {
				setProperty(paramName, (String) params.get(paramName));
				continue;
			}
			if (params.get(paramName) instanceof Boolean) {
				setProperty(paramName, params.get(paramName).toString());
			}
			if (params.get(paramName) instanceof Integer) {
				setProperty(paramName, params.get(paramName).toString());
			}

		}
	}

	/**
	 * Read-only view, so subclasses cannot change the parameters through it.
	 */
	protected Map<String, String> getParameters() {
		return Collections.unmodifiableMap(parameters);
	}
	
}
