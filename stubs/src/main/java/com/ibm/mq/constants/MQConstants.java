/*
 * Stand-in for IBM MQ's com.ibm.mq.constants.MQConstants: MQConstantsFactory names the class and reads none of its
 * members. Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq.constants;

public abstract class MQConstants implements CMQBC, CMQC, CMQCFC, CMQPSC, CMQXC, CMQZC {
}
