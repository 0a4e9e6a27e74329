/*
 * Copies a map of settings into the public static fields of MQEnvironment by reflection,
 * converting each string value to the field's type. Field.set ignores its target object for static
 * fields, so obj can hold the Class itself.
 */
package de.lanritro.integration.adapter.ibmmq.builders;

import com.ibm.mq.MQEnvironment;

import de.lanritro.integration.logging.LogHelper;
import de.lanritro.integration.util.reflection.ReflectionException;

import java.lang.reflect.Field;
import java.util.Map;

public class EnvironmentBuilder {

	private static final String PROPERTIESFIELDWITHDOT = "properties.";

	private Class<?> cl = MQEnvironment.class;
	private  Object  obj = MQEnvironment.class;

	/**
	 * sets the environment of a Queumanager
	 * 
	 * @param parameters
	 *            map with key value pair (name of the environment parameter and value)
	 */
	public synchronized void setEnviroment(Map<String,Object> parameters) throws ReflectionException{
		for (String paramName : parameters.keySet()) {

			// String.valueOf turns a null map value into the text "null", so paramValue is never
			// null here and such an entry is applied as that text.
			String paramValue = String.valueOf(parameters.get(paramName));

			if (paramValue != null && paramValue.trim().length() > 0) {
				// "{EMPTY}" is the only way to set an empty string, because blank values are
				// skipped by the check above.
				if (paramValue.equals("{EMPTY}"))
					paramValue = "";
				// Keys starting with "properties." are not applied as fields.
				if (paramName.startsWith(PROPERTIESFIELDWITHDOT))
					continue;

				setField(paramName, paramValue, parameters);
			}
		}
	}

	/**
	 * sets the static MQEnvironment field with the given name to the converted value
	 */
	private void setField(String name, String value, Map<String,Object> parameters) throws ReflectionException{
		try {
			Field f = cl.getField(name);

			if (f.getType().equals(int.class)) {
				if (value != null && value.trim().length() > 0) {
					f.set(obj, Integer.valueOf(value));
					// The parsed int replaces the string in the caller's map. A non-numeric value
					// throws NumberFormatException, which is wrapped below.
					parameters.put(name, Integer.valueOf(value));
				}
			} else if (f.getType().equals(String.class)) {
				f.set(obj, value);
			} else if (f.getType().equals(byte[].class)) {
				f.set(obj, value.getBytes());
			} else if (f.getType().equals(Character.class)) {
				// Only the first character is used, so an empty value from "{EMPTY}" throws here.
				f.set(obj, new Character(value.toCharArray()[0]));
			} else {
				throw new ReflectionException("Unsupported type [" + name + "," + f.getType() + "].");
			}
		} catch (Exception e) {
			LogHelper.generalError(e);
			throw new ReflectionException(e);
		}
	}
}
