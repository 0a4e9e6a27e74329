package de.lanritro.integration.adapter.ibmmq.builders;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;

import de.lanritro.integration.adapter.mqseries.utils.MQConstantsFactory;
import de.lanritro.integration.util.reflection.FieldGetterMethod;
import de.lanritro.integration.util.reflection.ReflectionException;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps its own parameter map instead of extending BasicBuilder, but applies the same name and
 * value rules.
 */
public class QMBuilder {

	private static final String QMNAME = "name";
	private static final String PROPERTIESFIELDWITHDOT = "properties.";

	private static final String MQCWITHDOT = "MQC.";
	private static final FieldGetterMethod MQC_GETTER = MQConstantsFactory.get(MQCWITHDOT)
			.orElseThrow(MQConstantsFactory::createException);

	private final Logger logger = LoggerFactory.getLogger(QMBuilder.class);
	private final Map<String,String> parameters = new Hashtable<>();

	/**
	 * Builds from all parameters a MQQueueManger with the given Queumanager name
	 * @param envParams additional Environment params thats are set for the Queue Manager
	 * @return MQQueueManger with the given name
	 * @throws MQException in case the connection to the MQ is failed
	 */
	public MQQueueManager buildQueueManager(Map<String,?> envParams)
			throws MQException {
		// The name is null if no "name" parameter was set.
		String name = parameters.get(QMNAME);
		return new MQQueueManager(name, buildEnviromentTable(envParams));
	}

	/**
	 * sets the given Paramenter
	 * 
	 * @param name
	 *            Name of the parameter
	 * @param value
	 *            Value of the parameter
	 */
	public void setProperty(String name, String value) {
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
	public void setProperties(Map<String,?> params)
	{
		Iterator<String> it = params.keySet().iterator();
		while (it.hasNext())
		{
			String paramName = it.next();

			// String values are kept as they are. Boolean and Integer values become text, and all
			// other types are ignored.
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
	 * Only names starting with "properties." reach the table, keyed by the rest of the name. For
	 * example, "properties.port" = "1414" becomes key "port" with the Integer 1414.
	 */
	public Hashtable<String, Object> buildEnviromentTable(Map<String,?> envParams){
		Iterator<String> it = envParams.keySet().iterator();
		Hashtable<String, Object> envTable = new Hashtable<>();
		while (it.hasNext()) {
			try {
				String paramName = it.next();

				String paramValue;

				// Integer values are turned into text here and parsed back to Integer further
				// down.
				if (envParams.get(paramName) instanceof Integer)
					paramValue = envParams.get(paramName).toString();
				else
					paramValue = (String) envParams.get(paramName);

				Object paramValueObject = paramValue; // or integer

				// Null or blank values are skipped entirely, so "{EMPTY}" is the only way to pass
				// an empty string.
				if (paramValue != null && !paramValue.trim().isEmpty()) {
					if (paramValue.equals("{EMPTY}"))
						paramValue = "";
					if (paramName.startsWith(PROPERTIESFIELDWITHDOT)) {
						String key = paramName.substring(PROPERTIESFIELDWITHDOT.length());

						// Keys and values prefixed "MQC." are replaced by the named constant.
						if (key.startsWith(MQCWITHDOT))
							key = MQC_GETTER.readStringField(key.substring(MQCWITHDOT.length()));

						if (paramValue.startsWith(MQCWITHDOT)) {
							 paramValueObject = MQC_GETTER.readField(paramValue.substring(MQCWITHDOT.length()));
						} else {
							// Numeric text becomes an Integer. Any other text stays a String.
							try {
								 paramValueObject = Integer.parseInt(paramValue);
							} catch (NumberFormatException ex) {
								 paramValueObject = paramValue;
							}
						}
						envTable.put(key, paramValueObject);
					}
				}
			} catch (ReflectionException ex) {
				logger.error("Field not found ",ex);
			}
		}
		logger.debug("envTable: " + envTable.toString());
		return envTable;
	}
	
	public String getQueueManagerName(){
		return parameters.get(QMNAME);
	}
	
}
