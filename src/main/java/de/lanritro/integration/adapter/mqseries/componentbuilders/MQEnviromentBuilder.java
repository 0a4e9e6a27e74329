package de.lanritro.integration.adapter.mqseries.componentbuilders;

import com.ibm.mq.MQEnvironment;

import de.lanritro.integration.util.reflection.FieldSetterMethod;
import de.lanritro.integration.util.reflection.ReflectionException;

import java.util.Iterator;

/**
 * This class is able to build the enviroment for MQ Aplications. <br/>
 * <br/>
 * This class is based on the BasicBuilder and defines template guidelines for building of the Enviroment. <br/>
 * <br/>
 */
public class MQEnviromentBuilder extends BasicBuilder {

    private static final String PROPERTIESFIELDWITHDOT = "properties.";
    private static final FieldSetterMethod SETTER = new FieldSetterMethod(MQEnvironment.class, MQEnvironment.class);

    /**
     * Builds the MQEnviroment by setting its fields from the non-empty parameters. <br/>
     * The value "{EMPTY}" sets an empty string.
     *
     * @throws ReflectionException
     *
     */
    public synchronized void buildEnviroment() throws ReflectionException {
        for (Iterator it = getParameters().keySet().iterator(); it.hasNext();) {
            String paramName = (String) it.next();
            String paramValue = (String) getParameters().get(paramName);
            if (!(paramValue == null || paramValue.trim().length() <= 0)) {
                if (paramValue.equals("{EMPTY}")) {
                    paramValue = "";
                }
                // properties are not set on the environment
                if (paramName.startsWith(PROPERTIESFIELDWITHDOT)) {
                    continue;
                }
                
                SETTER.setField(paramName, paramValue);
            }
        }
    }
}
