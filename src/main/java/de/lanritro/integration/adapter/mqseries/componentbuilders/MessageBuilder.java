package de.lanritro.integration.adapter.mqseries.componentbuilders;

import com.ibm.mq.MQMessage;
import com.ibm.mq.constants.MQConstants;

import de.lanritro.integration.adapter.mqseries.utils.MQConstantsFactory;
import de.lanritro.integration.util.reflection.FieldGetterMethod;
import de.lanritro.integration.util.reflection.FieldSetterMethod;
import de.lanritro.integration.util.reflection.ReflectionException;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

/**
 * This class is able to build MQMessage objects with given parametrization. <br/>
 * <br/>
 * This class is based on the BasicBuilder and defines template guidelines for building of MQMessage objects. <br/>
 * <br/>
 */
public class MessageBuilder extends BasicBuilder {

    private static final String FORMAT = "format";
    private static final String MQCWITHDOT = "MQC.";

    private static final FieldGetterMethod MQC_GETTER = MQConstantsFactory.get(MQCWITHDOT)
        .orElseThrow(MQConstantsFactory::createException);

    private static final String MESSAGEFLAGWITHDOT = "messageFlags.MQC.";
    private static final String CORRELATIONID = "correlationId";
    private static final String MESSAGEID = "messageId";

    /**
     * At most one of these is non-null, because each setContent clears the other.
     */
    private byte[] buff;
    private String strBuff;

    private static int extractMessageFlags(Map params) throws ReflectionException {
        return MQConstantsFactory.extract(params, MESSAGEFLAGWITHDOT);
    }

    /**
     * This method builds an MQMessage from the data provided by the getters and setters of the basic builder class.
     * 
     * @return a new instance of MQMessage
     * @throws ReflectionException occurs, if setting or getting of bean parameters fails
     * @throws IOException
     */
    public MQMessage buildMessage() throws ReflectionException, IOException {
        Map parameters = getParameters();
        // A missing or blank format falls back to MQFMT_STRING.
        String format = (String) getParameters().get(FORMAT);
        if (format == null || format.trim().length() < 1) {
            format = MQConstants.MQFMT_STRING;
        }
        MQMessage outMsg = new MQMessage();
        // A format like "MQC.MQFMT_NONE" names a constant whose string value is used.
        if (format.startsWith(MQCWITHDOT)) {
            outMsg.format = MQC_GETTER.readStringField(format.substring(MQCWITHDOT.length()));
        } else {
            outMsg.format = format;
        }
        // Assigned, not added, so any earlier messageFlags value is replaced.
        outMsg.messageFlags = extractMessageFlags(parameters);

        FieldSetterMethod setter = new FieldSetterMethod(outMsg, outMsg.getClass());
        for (Iterator it = parameters.keySet().iterator(); it.hasNext();) {
            String paramName = (String) it.next();
            // format and messageFlags were already applied above and must not go through the bean
            // setter.
            if (isforSpecialHandling(paramName)) {
                continue;
            }
            if (isCorrelationOrMessageID(paramName)) {
                String paramValue = (String) parameters.get(paramName);
                // IDs arrive as Base64 text and are decoded to raw bytes. For example, "AAEC"
                // gives the bytes 0, 1, 2.
                byte[] id = Base64.decodeBase64(paramValue.getBytes("UTF-8"));
                if (paramName.equals(CORRELATIONID)) {
                    outMsg.correlationId = id;
                } else {
                    outMsg.messageId = id;
                }
            } else {
                setter.setField(paramName, (String) parameters.get(paramName));
            }
        }
        // The body is written only after all header fields are set.
        setContent(outMsg);
        return outMsg;
    }

    /**
     * indicates that the provided paramName uses special handling, and not the bean pattern.
     * 
     * @param paramName
     * @return true, if the parameter is handled separately
     */
    private static boolean isforSpecialHandling(String paramName) {
        return paramName.equals(FORMAT) || paramName.startsWith(MESSAGEFLAGWITHDOT);
    }

    private boolean isCorrelationOrMessageID(String paramName) {
        return paramName.equals(CORRELATIONID) || paramName.equals(MESSAGEID);
    }

    /**
     * If neither buffer is set, the message body stays empty.
     */
    private void setContent(MQMessage msg) throws IOException {
        if (buff != null) {
            msg.write(buff);
        }
        if (strBuff != null) {
            msg.writeString(strBuff);
        }
    }

    /**
     * The array itself is kept, not a copy. Changes made to it before buildMessage are written.
     */
    public void setContent(byte[] buff) {
        this.buff = buff;
        strBuff = null;
    }

    public void setContent(String s) {
        strBuff = s;
        buff = null;
    }

}
