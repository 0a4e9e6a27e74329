/*
 * Stand-in for IBM MQ's com.ibm.mq.constants.MQConstants: all the constants of the interfaces it implements.
 * Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq.constants;

public abstract class MQConstants implements CMQBC, CMQC, CMQCFC, CMQPSC, CMQXC, CMQZC {
}
