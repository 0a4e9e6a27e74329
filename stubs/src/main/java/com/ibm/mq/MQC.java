/*
 * Stand-in for IBM MQ's com.ibm.mq.MQC: the constants that the adapters and their configuration name,
 * with IBM MQ's values. Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq;

/**
 * Declares only some of the constants of IBM MQ's MQC, which has many more, such as
 * MQGMO_SET_SIGNAL. Code or reflection that asks this stub for a missing name fails where the
 * library would find it.
 */
public interface MQC {

    int MQGMO_WAIT = 1;
    int MQGMO_NO_WAIT = 0;
    int MQGMO_SYNCPOINT = 2;
    int MQGMO_NO_SYNCPOINT = 4;
    int MQGMO_BROWSE_FIRST = 16;
    int MQGMO_BROWSE_NEXT = 32;
    int MQGMO_BROWSE_MSG_UNDER_CURSOR = 2048;
    int MQGMO_MSG_UNDER_CURSOR = 256;
    int MQGMO_LOCK = 512;
    int MQGMO_UNLOCK = 1024;
    int MQGMO_ACCEPT_TRUNCATED_MSG = 64;
    int MQGMO_FAIL_IF_QUIESCING = 8192;
    int MQGMO_CONVERT = 16384;
    int MQGMO_NONE = 0;
    int MQGMO_MARK_SKIP_BACKOUT = 128;
    int MQGMO_SYNCPOINT_IF_PERSISTENT = 4096;
    int MQGMO_LOGICAL_ORDER = 32768;
    int MQGMO_COMPLETE_MSG = 65536;
    int MQGMO_ALL_MSGS_AVAILABLE = 131072;
    int MQGMO_ALL_SEGMENTS_AVAILABLE = 262144;

    int MQWI_UNLIMITED = -1;

    int MQMT_REQUEST = 1;

    String MQFMT_NONE = "        ";
    String MQFMT_ADMIN = "MQADMIN ";
    String MQFMT_COMMAND_1 = "MQCMD1  ";
    String MQFMT_COMMAND_2 = "MQCMD2  ";
    String MQFMT_DEAD_LETTER_HEADER = "MQDEAD  ";
    String MQFMT_EVENT = "MQEVENT ";
    String MQFMT_PCF = "MQPCF   ";
    String MQFMT_STRING = "MQSTR   ";
    String MQFMT_TRIGGER = "MQTRIG  ";
    String MQFMT_XMIT_Q_HEADER = "MQXMIT  ";

    int MQPMO_SYNCPOINT = 2;
    int MQPMO_NO_SYNCPOINT = 4;
    int MQPMO_FAIL_IF_QUIESCING = 8192;
    int MQPMO_NONE = 0;
    int MQPMO_NEW_MSG_ID = 64;
    int MQPMO_NEW_CORREL_ID = 128;

    int MQCO_NONE = 0;
    int MQCO_DELETE_PURGE = 2;
    int MQCO_DELETE = 1;

    int MQOO_INPUT_AS_Q_DEF = 1;
    int MQOO_INPUT_SHARED = 2;
    int MQOO_INPUT_EXCLUSIVE = 4;
    int MQOO_BROWSE = 8;
    int MQOO_OUTPUT = 16;
    int MQOO_SAVE_ALL_CONTEXT = 128;
    int MQOO_ALTERNATE_USER_AUTHORITY = 4096;
    int MQOO_FAIL_IF_QUIESCING = 8192;
    int MQOO_PASS_IDENTITY_CONTEXT = 256;
    int MQOO_PASS_ALL_CONTEXT = 512;
    int MQOO_SET_IDENTITY_CONTEXT = 1024;
    int MQOO_SET_ALL_CONTEXT = 2048;
    int MQOO_INQUIRE = 32;
    int MQOO_SET = 64;
    int MQOO_BIND_ON_OPEN = 16384;
    int MQOO_BIND_NOT_FIXED = 32768;
    int MQOO_BIND_AS_Q_DEF = 0;

    int MQDL_SUPPORTED = 1;

    int MQMO_NONE = 0;
    int MQMO_MATCH_MSG_ID = 1;
    int MQMO_MATCH_CORREL_ID = 2;
    int MQMO_MATCH_GROUP_ID = 4;
    int MQMO_MATCH_MSG_SEQ_NUMBER = 8;

    int MQCA_Q_MGR_NAME = 2015;

    String CCSID_PROPERTY = "CCSID";
    String CHANNEL_PROPERTY = "channel";
    String CONNECT_OPTIONS_PROPERTY = "connectOptions";
    String HOST_NAME_PROPERTY = "hostname";
    String ORB_PROPERTY = "ORB";
    String PASSWORD_PROPERTY = "password";
    String PORT_PROPERTY = "port";
    String RECEIVE_EXIT_PROPERTY = "receiveExit";
    String SECURITY_EXIT_PROPERTY = "securityExit";
    String SEND_EXIT_PROPERTY = "sendExit";
    String TRANSPORT_PROPERTY = "transport";
    String TRANSPORT_MQSERIES = "MQSeries";
    String TRANSPORT_MQSERIES_CLIENT = "MQSeries Client";
    String TRANSPORT_MQSERIES_BINDINGS = "MQSeries Bindings";
    String USER_ID_PROPERTY = "userID";
    String SSL_CIPHER_SUITE_PROPERTY = "SSL Cipher Suite";
    String LOCAL_ADDRESS_PROPERTY = "Local Address Property";
}
