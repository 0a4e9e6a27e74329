/*
 * Stand-in for IBM MQ's com.ibm.mq.constants.CMQCFC: the PCF constants that the adapters name, with IBM MQ's values.
 * Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq.constants;

public interface CMQCFC {

    int MQCMD_INQUIRE_Q = 13;
    int MQCMD_INQUIRE_CHANNEL_NAMES = 20;
    int MQCMD_INQUIRE_CHANNEL_STATUS = 42;
    int MQCACH_CHANNEL_NAME = 3501;
}
