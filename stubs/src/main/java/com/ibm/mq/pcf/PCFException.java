/*
 * Stand-in for IBM MQ's com.ibm.mq.pcf.PCFException: an error answer to a PCF command.
 * Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq.pcf;

import com.ibm.mq.MQException;

public class PCFException extends MQException {

    private static final long serialVersionUID = 1L;

    public PCFException(int completionCode, int reasonCode, Object source) {
        super(completionCode, reasonCode, source);
    }
}
