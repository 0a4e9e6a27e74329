/*
 * Stand-in for IBM MQ's com.ibm.mq.MQException: an MQ call that failed, with its completion and reason code.
 * Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq;

public class MQException extends Exception {

    private static final long serialVersionUID = 1L;

    public int completionCode;

    public int reasonCode;

    /**
     * The source argument is dropped here; IBM MQ keeps it in exceptionSource.
     */
    public MQException(int completionCode, int reasonCode, Object source) {
        super("MQ call failed: completion code " + completionCode + ", reason code " + reasonCode);
        this.completionCode = completionCode;
        this.reasonCode = reasonCode;
    }
}
