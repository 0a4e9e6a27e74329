/*
 * Stand-in for IBM MQ's com.ibm.mq.constants.CMQC: the constants that the adapters name, with IBM MQ's values;
 * those that the stand-in's MQC already holds come from it. Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq.constants;

import com.ibm.mq.MQC;

public interface CMQC extends MQC {

    int MQPER_PERSISTENCE_AS_Q_DEF = 2;

    int MQCA_Q_NAME = 2016;
    int MQ_Q_MGR_NAME_LENGTH = 48;

    int MQSP_NOT_AVAILABLE = 0;
    int MQSP_AVAILABLE = 1;

    int MQRC_CONNECTION_BROKEN = 2009;
    int MQRC_NO_MSG_AVAILABLE = 2033;
    int MQRC_OPTIONS_ERROR = 2046;
    int MQRC_UNKNOWN_OBJECT_NAME = 2085;
    int MQRC_OBJECT_ALREADY_EXISTS = 2100;
    int MQRC_CONNECTION_QUIESCING = 2202;
}
