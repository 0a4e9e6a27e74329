/*
 * Stand-in for IBM MQ's com.ibm.mq.constants.CMQC: the constants that the adapters name, with IBM MQ's values.
 * Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq.constants;

public interface CMQC {

    int MQOO_INPUT_AS_Q_DEF = 1;
    int MQOO_OUTPUT = 16;
    int MQOO_FAIL_IF_QUIESCING = 8192;

    int MQCO_NONE = 0;
    int MQCO_DELETE_PURGE = 2;

    int MQPMO_NO_SYNCPOINT = 4;
    int MQPMO_FAIL_IF_QUIESCING = 8192;

    int MQGMO_WAIT = 1;
    int MQGMO_SYNCPOINT = 2;
    int MQGMO_CONVERT = 16384;
    int MQMO_MATCH_CORREL_ID = 2;
    int MQWI_UNLIMITED = -1;

    String MQFMT_STRING = "MQSTR   ";
    int MQPER_PERSISTENCE_AS_Q_DEF = 2;

    int MQCA_Q_MGR_NAME = 2015;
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
