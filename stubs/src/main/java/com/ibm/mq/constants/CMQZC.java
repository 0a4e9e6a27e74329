/*
 * Stand-in for IBM MQ's com.ibm.mq.constants.CMQZC: MQConstantsFactory names the interface and reads none of its
 * members. Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq.constants;

/**
 * Empty in this stub, unlike IBM MQ's interface, which declares constants.
 */
public interface CMQZC {
}
