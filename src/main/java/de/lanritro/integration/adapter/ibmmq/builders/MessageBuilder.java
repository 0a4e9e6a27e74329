/*
 * Builds an outgoing MQMessage from BasicBuilder's string parameters plus one body set through
 * setContent. buildMessage resolves the format and derives messageFlags from keys under the
 * messageFlags.MQC. prefix. It then Base64-decodes correlationId and messageId, sets every other
 * parameter as a field of the message by reflection, and writes the body last.
 */
package de.lanritro.integration.adapter.ibmmq.builders;

import com.ibm.mq.MQMessage;
import com.ibm.mq.constants.MQConstants;

import de.lanritro.integration.adapter.mqseries.utils.MQConstantsFactory;
import de.lanritro.integration.util.reflection.FieldGetterMethod;
import de.lanritro.integration.util.reflection.FieldSetterMethod;
import de.lanritro.integration.util.reflection.ReflectionException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

public class MessageBuilder extends BasicBuilder {

	private static final String FORMAT = "format";

	private static final String MQCWITHDOT = "MQC.";
	private static final FieldGetterMethod MQC_GETTER = MQConstantsFactory
			.get(MQCWITHDOT)
			.orElseThrow(MQConstantsFactory::createException);

	private static final String MESSAGEFLAGWITHDOT = "messageFlags.MQC.";
	private static final String CORRELATIONID = "correlationId";
	private static final String MESSAGEID = "messageId";
	
	/**
	 * buff and strBuff are exclusive, because each public setContent clears the other. At most one
	 * body is written, and with neither set the message has no body.
	 */
	private byte[] buff;
	private String strBuff;

	private static int extractMessageFlags(Map<String, String> params)
			throws ReflectionException {
		// extract receives a HashMap copy rather than the unmodifiable view returned by
		// getParameters.
		return MQConstantsFactory.extract(new HashMap<>(params),
				MESSAGEFLAGWITHDOT);
	}

	public MQMessage buildMessage() throws ReflectionException, IOException {

		Map<String, String> parameters = getParameters();

		String format = getParameters().get(FORMAT);
		// A missing or blank format falls back to MQFMT_STRING. A value starting with MQC., such
		// as MQC.X, is resolved by reading the MQC constant named X.
		if (format == null || format.trim().length() < 1)
			format = MQConstants.MQFMT_STRING;

		MQMessage outMsg = new MQMessage();

		// handle the mqc fields
		if (format.startsWith(MQCWITHDOT)) {
			outMsg.format = MQC_GETTER.readStringField(format.substring(MQCWITHDOT.length()));
		} else {
			outMsg.format = format;
		}

		outMsg.messageFlags = extractMessageFlags(parameters);

		FieldSetterMethod setter = new FieldSetterMethod(outMsg,outMsg.getClass());

		for (String paramName : parameters.keySet()) {
	
			// format and messageFlags keys were already handled above and must not reach the
			// reflective setter.
			if(isforSpecialHandling(paramName))
				continue;
			if(isCorrelationOrMessageID(paramName))
			{
				String paramValue = parameters.get(paramName);
				// Ids arrive as Base64 text; for example, AQID decodes to the three bytes 1, 2, 3.
				byte[] id = Base64.decodeBase64(paramValue.getBytes("UTF-8"));
				if(paramName.equals(CORRELATIONID))
					outMsg.correlationId = id;
				else
					outMsg.messageId = id;
				continue;
			}

			setter.setField(paramName,parameters.get(paramName));
		}

		setContent(outMsg);
		
		return outMsg;
	}




	private boolean isCorrelationOrMessageID(String paramName) {
		return (paramName.equals(CORRELATIONID) || paramName.equals(MESSAGEID));
	}

	private void setContent(MQMessage msg) throws IOException {
		if(buff != null)
			msg.write(buff);
		if(strBuff != null)
			msg.writeString(strBuff);
	}

	public void setContent(byte[] buff){
		this.buff = buff;
		this.strBuff = null;
	}

	public void setContent(String s){
		this.strBuff = s;
		this.buff = null;
	}

	private static boolean isforSpecialHandling(String s) {
		return s.equals(FORMAT) || s.startsWith(MESSAGEFLAGWITHDOT);
	}

}
