/*
 * Stand-in for IBM MQ's com.ibm.mq.pcf.PCFParameter: one parameter of a PCF message.
 * Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq.pcf;

import java.util.Map;

public abstract class PCFParameter {

    private static final Map<Integer, String> NAMES = Map.of(2016, "MQCA_Q_NAME", 20, "MQIA_Q_TYPE", 3,
            "MQIA_CURRENT_Q_DEPTH", 3501, "MQCACH_CHANNEL_NAME", 3512, "MQCACH_CHANNEL_NAMES", 3506,
            "MQCACH_CONNECTION_NAME", 1527, "MQIACH_CHANNEL_STATUS");

    private final int parameter;

    PCFParameter(int parameter) {
        this.parameter = parameter;
    }

    int getParameter() {
        return parameter;
    }

    abstract Object getValue();

    /**
     * @return the name of the parameter's constant, such as MQCA_Q_NAME
     */
    public final String getParameterName() {
        return NAMES.getOrDefault(parameter, String.valueOf(parameter));
    }

    public abstract String getStringValue();

    /**
     * A parameter with a string, an int or a list of strings (one a line, as its string value).
     */
    static PCFParameter of(int parameter, Object value) {
        return new PCFParameter(parameter) {

            @Override
            Object getValue() {
                return value;
            }

            @Override
            public String getStringValue() {
                return value instanceof String[] ? String.join("\n", (String[]) value) : String.valueOf(value);
            }
        };
    }
}
