/*
 * Stand-in for IBM MQ's com.ibm.mq.MQEnvironment: the connection settings that MQQueueManager uses where its
 * properties name none. Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq;

import java.util.Hashtable;

public class MQEnvironment {

    public static String hostname;
    public static int port = 1414;
    public static String channel = "";
    public static String userID;
    public static String password;
    public static int CCSID = 819;
    public static String localAddressSetting;
    public static Hashtable properties = new Hashtable();
}
