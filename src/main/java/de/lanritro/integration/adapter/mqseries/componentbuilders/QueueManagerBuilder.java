package de.lanritro.integration.adapter.mqseries.componentbuilders;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;

import de.lanritro.integration.adapter.mqseries.utils.MQConstantsFactory;
import de.lanritro.integration.util.reflection.FieldGetterMethod;
import de.lanritro.integration.util.reflection.ReflectionException;

import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is able to build MQQueueManager objects with given parametrization. <br/>
 * <br/>
 * This class is based on the BasicBuilder and defines template guidelines for building of MQQueueManager objects. <br/>
 * <br/>
 */
public class QueueManagerBuilder extends BasicBuilder {

    private static final String QMNAME = "name";

    private static final String PROPERTIESFIELDWITHDOT = "properties.";

    private static final String MQCWITHDOT = "MQC.";

    private static final FieldGetterMethod MQC_GETTER = MQConstantsFactory.get(MQCWITHDOT)
        .orElseThrow(MQConstantsFactory::createException);

    private final Logger logger = LoggerFactory.getLogger(QueueManagerBuilder.class);

    /**
     * This method builds a MQQueueManager object from the data provided by the getters and setters of the BasicBuilder.
     * 
     * @param envParams the environment parameters
     * @param ccdtURL the client channel definition table URL, may be null
     * @return MQQueueManager
     * @throws MQException
     */
    public MQQueueManager buildQueueManager(Map envParams, URL ccdtURL) throws MQException {
        // The name is not validated here and may be null.
        String name = (String) getParameters().get(QMNAME);
        MQQueueManager manager;
        // Without a CCDT URL, the connection is defined only by the environment table.
        if (ccdtURL == null) {

            manager = new MQQueueManager(name, buildEnviromentTable(envParams));
        } else {
            manager = new MQQueueManager(name, buildEnviromentTable(envParams), ccdtURL);
        }
        return manager;
    }

    /**
     * Only entries under "properties." are copied, with the prefix removed. Integer values are
     * turned into text first and may be parsed back to Integer below. A value of any other type
     * fails the String cast, and only ReflectionException is caught in this loop.
     */
    public Hashtable buildEnviromentTable(Map envParams) {

        Hashtable envTable = new Hashtable();
        Object paramValueObject;
        for (Iterator it = envParams.keySet().iterator(); it.hasNext();) {
            try {
                String paramName = (String) it.next();
                String paramValue;
                if (envParams.get(paramName) instanceof Integer) {
                    paramValue = envParams.get(paramName).toString();
                } else {
                    paramValue = (String) envParams.get(paramName);
                }
                paramValueObject = paramValue;
                // Null and blank values are skipped entirely, so "{EMPTY}" is the only way to put
                // an empty string into the table.
                if (paramValue == null || paramValue.trim().isEmpty()) {

                    continue;
                }
                if (paramValue.equals("{EMPTY}")) {
                    paramValue = "";
                }
                // only properties go into the environment table
                if (paramName.startsWith(PROPERTIESFIELDWITHDOT)) {
                    // For example, "properties.port" becomes key "port".
                    String key = paramName.substring(PROPERTIESFIELDWITHDOT.length());
                    // some keys are only available via MQ Constants,
                    // so sometimes, key start with MQC.
                    if (key.startsWith(MQCWITHDOT)) {

                        // For example, "properties.MQC.X" uses the string value of constant X as
                        // the key.
                        key = MQC_GETTER.readStringField(key.substring(MQCWITHDOT.length()));
                    }

                    // A value such as "MQC.X" is replaced by the constant's value, keeping its
                    // type.
                    if (paramValue.startsWith(MQCWITHDOT)) {

                        paramValueObject = MQC_GETTER.readField(paramValue.substring(MQCWITHDOT.length()));
                    } else {
                        try {
                            // Numeric text is stored as an Integer, e.g. "1414" becomes 1414.
                            // Everything else, including an "{EMPTY}" value, stays a String.
                            paramValueObject = Integer.parseInt(paramValue);
                        } catch (NumberFormatException ex) {
                            paramValueObject = paramValue; // thats then a string
                        }
                    }
                    envTable.put(key, paramValueObject);
                }

            } catch (ReflectionException ex) {
                // An unknown constant drops only this entry. The remaining parameters are still
                // processed.
                logger.error("Field not found ", ex);
            }
        }
        logger.debug("envTable: " + envTable.toString());
        return envTable;
    }

    /**
     * @return the manager name
     */
    public String getQueueManagerName() {
        return (String) getParameters().get(QMNAME);
    }
}
