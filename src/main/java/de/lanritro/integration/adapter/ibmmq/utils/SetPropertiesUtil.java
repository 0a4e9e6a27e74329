package de.lanritro.integration.adapter.ibmmq.utils;

import de.lanritro.integration.adapter.mqseries.utils.MQConstantsFactory;
import de.lanritro.integration.util.reflection.FieldGetterMethod;
import de.lanritro.integration.util.reflection.FieldSetterMethod;
import de.lanritro.integration.util.reflection.ReflectionException;

import java.util.List;
import java.util.Map;

/**
 * This class offers utility functions, for extracting and set MQObject
 * parameters.
 */
public class SetPropertiesUtil {

    private static final String MQCWITHDOT = "MQC.";

    /**
     * Resolved once at class load. If the factory has no getter for "MQC.", the exception aborts
     * class initialization, so every later use of this class fails.
     */
    private static final FieldGetterMethod MQC_GETTER = MQConstantsFactory.get(MQCWITHDOT)
        .orElseThrow(MQConstantsFactory::createException);

    /**
     * Extracts options from the parameters, to set it to an MQ
     * options object. <br/>
     * <br/>
     * Every parameter must start with the prefix followed by XXX, where XXX is the options
     * parameter, defined in the com.ibm.mq.MQC interface. <br/>
     * 
     * The value must be "true", if the option should be set.
     * 
     * @param params MQ parameter map
     * @param prefix prefix for lookup. <br/>
     * Example The lookup for Options: options.MQC. <br/>
     * The lookup for MatchOptions: matchOptions.MQC.
     * @return extracted int value, which can be set to an MQOption object
     * @throws ReflectionException
     */
    public static int extract(Map<String, Object> params, String prefix)
        throws ReflectionException {

        return MQConstantsFactory.extract(params, prefix);
    }

    /**
     * Matches by prefix, not by equality. An ignored entry "format" therefore also skips
     * "formatX".
     */
    private static boolean isIgnored(String s, List<String> ignoredPrefixes) {
        for (String p : ignoredPrefixes) {
            if (s.startsWith(p)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This method expects an object, which is a MQObject, such as MQMessage or
     * MQQueue to set its MQC constant parameters to simple Values. <br/>
     * Many of these parameters are Integers, which are constants in the MQC
     * Constant objects.
     * 
     * @param obj the Message to set the parameters
     * @param params the parameters to set
     * @param ignoredPrefixes the ParameterPrefixes to ignore in freely
     *        setting bean pattern. If a param starts with one of these prefix, its
     *        not considered at all. <br/>
     *        Example, if a param has the value "format", its not considered here,
     *        because it has to be set manually.
     * 
     * @throws ReflectionException
     * 
     * @see FieldSetterMethod#setField(String, String)
     */
    public static void setFields(Object obj, Map<String, Object> params, List<String> ignoredPrefixes)
        throws ReflectionException {
        // One setter is bound to obj and reused for every parameter.
        FieldSetterMethod setter = new FieldSetterMethod(obj, obj.getClass());
        for (String paramName : params.keySet()) {
            if (!isIgnored(paramName, ignoredPrefixes)) {
                // Values must be Strings. Any other type fails this cast.
                String paramValue = (String) params.get(paramName);

                if (paramName != null) {
                    // A value such as "MQC.MQFMT_STRING" is a constant name. The text after "MQC."
                    // is looked up and its value is set. All other values are set as given.
                    if (paramValue != null && paramValue.startsWith(MQCWITHDOT)) {
                        setter.setField(paramName, readString(MQC_GETTER.readField(paramValue.substring(MQCWITHDOT.length()))));
                    } else {
                        setter.setField(paramName, paramValue);
                    }
                }
            }
        }
    }

    /**
     * byte[] constants become text in the platform default charset. Other constants use
     * toString(), e.g. Integer 8 becomes "8". A null stays null.
     */
    private static String readString(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof byte[]) {
            return new String((byte[]) obj);
        } else {
            return obj.toString();
        }
    }

}
