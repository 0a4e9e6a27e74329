/*
 * Stand-in for IBM MQ's com.ibm.mq.MQMessage: the message descriptor fields with MQ's defaults, and the message
 * data as a buffer that is written and read from a cursor. Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq;

import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.GregorianCalendar;

/**
 * Only byte-array and string writes and a full read are offered, unlike IBM MQ's MQMessage, which
 * also reads and writes numbers, strings and seeks.
 */
public class MQMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    public int report = 0;
    public int messageType = 8;
    public int expiry = -1;
    public int feedback = 0;
    public int encoding = 273;
    public int characterSet = 0;
    public String format = MQC.MQFMT_NONE;
    public int priority = -1;
    public int persistence = 2;
    public byte[] messageId = new byte[24];
    public byte[] correlationId = new byte[24];
    public int backoutCount = 0;
    public String replyToQueueName = "";
    public String replyToQueueManagerName = "";
    public String userId = "";
    public String applicationIdData = "";
    public int putApplicationType = 0;
    public GregorianCalendar putDateTime;
    public String applicationOriginData = "";
    public byte[] groupId = new byte[24];
    public int messageSequenceNumber = 1;
    public int offset = 0;
    public int messageFlags = 0;
    public int originalLength = -1;

    private byte[] data = new byte[0];
    private int cursor = 0;

    public void write(byte[] bytes) throws IOException {
        if (cursor + bytes.length > data.length) {
            data = Arrays.copyOf(data, cursor + bytes.length);
        }
        System.arraycopy(bytes, 0, data, cursor, bytes.length);
        cursor += bytes.length;
    }

    /**
     * Writes the string in the message's character set.
     */
    public void writeString(String text) throws IOException {
        write(text.getBytes(charset(characterSet)));
    }

    public void readFully(byte[] bytes) throws IOException {
        if (getDataLength() < bytes.length) {
            throw new EOFException();
        }
        System.arraycopy(data, cursor, bytes, 0, bytes.length);
        cursor += bytes.length;
    }

    /**
     * @return the bytes left to read
     */
    public int getDataLength() throws IOException {
        return data.length - cursor;
    }

    public int getMessageLength() throws IOException {
        return data.length;
    }

    /**
     * Takes over the descriptor and data of a message that the queue manager returned, to be read from the start.
     */
    void copyFrom(MQMessage other) {
        for (Field field : MQMessage.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                try {
                    field.set(this, field.get(other));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        data = other.data;
        cursor = 0;
    }

    private static Charset charset(int ccsid) {
        if (ccsid == 0 || ccsid == 1208) {
            return Charset.forName("UTF-8");
        }
        return Charset.forName(ccsid == 1200 ? "UTF-16" : "ibm-" + ccsid);
    }
}
