/*
 * Stand-in for IBM MQ's com.ibm.mq.MQGetMessageOptions. Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq;

public class MQGetMessageOptions {

    public int options = MQC.MQGMO_NO_WAIT;

    public int waitInterval = 0;

    public int matchOptions = MQC.MQMO_MATCH_MSG_ID | MQC.MQMO_MATCH_CORREL_ID;

    public String resolvedQueueName = "";
}
