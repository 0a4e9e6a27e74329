/*
 * Stand-in for IBM MQ's com.ibm.mq.MQQueue: a queue that an MQQueueManager opened on standin.QueueManagerServer.
 * Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq;

import standin.ServerConnection;

public class MQQueue {

    public int closeOptions = MQC.MQCO_NONE;

    private final ServerConnection connection;
    private final int handle;
    private final String name;

    MQQueue(ServerConnection connection, int handle, String name) {
        this.connection = connection;
        this.handle = handle;
        this.name = name;
    }

    /**
     * Puts the message; then it holds the messageId, putDateTime and characterSet that the queue manager gave it.
     */
    public void put(MQMessage message, MQPutMessageOptions pmo) throws MQException {
        MQMessage put = (MQMessage) connection.call("put", handle, message, pmo.options);
        message.messageId = put.messageId;
        message.putDateTime = put.putDateTime;
        message.characterSet = put.characterSet;
    }

    public void get(MQMessage message, MQGetMessageOptions gmo) throws MQException {
        get(message, gmo, -1);
    }

    /**
     * Gets the first message that matches the message's ids as gmo asks into the message, to be read from the start.
     */
    public void get(MQMessage message, MQGetMessageOptions gmo, int maxMsgSize) throws MQException {
        MQMessage got = (MQMessage) connection.call("get", handle, message.messageId, message.correlationId, gmo.options,
                gmo.waitInterval, gmo.matchOptions, maxMsgSize);
        message.copyFrom(got);
        gmo.resolvedQueueName = name;
    }

    public void close() throws MQException {
        connection.call("close", handle, closeOptions);
    }

    public String getName() throws MQException {
        return name;
    }

    public void setCloseOptions(int closeOptions) throws MQException {
        this.closeOptions = closeOptions;
    }

    public int getCurrentDepth() throws MQException {
        return (Integer) connection.call("depth", handle);
    }
}
