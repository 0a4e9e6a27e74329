/*
 * Stand-in for IBM MQ's com.ibm.mq.pcf.PCFMessageAgent: sends PCF commands to standin.QueueManagerServer over a
 * connection of its own. Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq.pcf;

import com.ibm.mq.MQException;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import standin.ServerConnection;

public class PCFMessageAgent {

    private ServerConnection connection;

    public PCFMessageAgent() {
    }

    public void connect(String host, int port, String channel) throws MQException {
        connection = new ServerConnection(host, port, "", channel);
    }

    /**
     * @return the answers; an error answer is thrown as a PCFException
     */
    @SuppressWarnings("unchecked")
    public PCFMessage[] send(PCFMessage request) throws PCFException, MQException, IOException {
        Object[] answer = (Object[]) connection.call("pcf", request.getCommand(), request.getValues());
        int reason = (Integer) answer[0];
        if (reason != 0) {
            // The completion code is always 2 here, whereas IBM MQ takes it from the answer.
            throw new PCFException(2, reason, this);
        }
        List<Map<Integer, Object>> responses = (List<Map<Integer, Object>>) answer[1];
        PCFMessage[] messages = new PCFMessage[responses.size()];
        for (int i = 0; i < messages.length; i++) {
            messages[i] = PCFMessage.of(request.getCommand(), responses.get(i));
        }
        return messages;
    }

    public void disconnect() throws MQException {
        connection.call("disconnect");
        connection.close();
    }
}
