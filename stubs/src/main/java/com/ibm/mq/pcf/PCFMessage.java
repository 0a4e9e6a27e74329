/*
 * Stand-in for IBM MQ's com.ibm.mq.pcf.PCFMessage: a PCF command or answer and its parameters.
 * Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq.pcf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PCFMessage {

    private final int command;
    private final List<PCFParameter> parameters = new ArrayList<>();

    public PCFMessage(int command) {
        this.command = command;
    }

    /**
     * Only string values can be added in this stub; IBM's PCFMessage also has addParameter
     * overloads for int, int[] and String[].
     */
    public void addParameter(int parameter, String value) {
        parameters.add(PCFParameter.of(parameter, value));
    }

    public Enumeration getParameters() {
        return Collections.enumeration(parameters);
    }

    int getCommand() {
        return command;
    }

    LinkedHashMap<Integer, Object> getValues() {
        LinkedHashMap<Integer, Object> values = new LinkedHashMap<>();
        for (PCFParameter parameter : parameters) {
            values.put(parameter.getParameter(), parameter.getValue());
        }
        return values;
    }

    static PCFMessage of(int command, Map<Integer, Object> values) {
        PCFMessage message = new PCFMessage(command);
        values.forEach((parameter, value) -> message.parameters.add(PCFParameter.of(parameter, value)));
        return message;
    }
}
