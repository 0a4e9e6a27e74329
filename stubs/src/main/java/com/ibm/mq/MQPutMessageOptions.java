/*
 * Stand-in for IBM MQ's com.ibm.mq.MQPutMessageOptions. Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq;

public class MQPutMessageOptions {

    public int options = MQC.MQPMO_NONE;
}
