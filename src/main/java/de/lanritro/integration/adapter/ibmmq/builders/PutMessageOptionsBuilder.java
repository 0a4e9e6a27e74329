/*
 * Builds put-message options from the parameters held by BasicBuilder. The value that
 * OptionsUtil.extract derives from keys starting with "options.MQC." is added to the options
 * flags. OptionsUtil.setFields then applies the parameters to the object, skipping that prefix.
 */
package de.lanritro.integration.adapter.ibmmq.builders;

import com.ibm.mq.MQPutMessageOptions;

import de.lanritro.integration.adapter.mqseries.componentbuilders.util.OptionsUtil;
import de.lanritro.integration.util.reflection.ReflectionException;

import java.util.ArrayList;
import java.util.List;

public class PutMessageOptionsBuilder extends BasicBuilder {

	private static final String PUTMESSAGEOPTIONSWITHDOT = "options.MQC.";

	public MQPutMessageOptions buildPutMessageOptions(
			) throws ReflectionException {
		MQPutMessageOptions pmo = new MQPutMessageOptions();

		// Adding rather than assigning keeps whatever options the constructor set.
		pmo.options += OptionsUtil.extract(getParameters(),PUTMESSAGEOPTIONSWITHDOT);
		
		List<String> ignoredPrefix = new ArrayList<String>();
		ignoredPrefix.add(PUTMESSAGEOPTIONSWITHDOT);

		OptionsUtil.setFields(pmo, getParameters(), ignoredPrefix);

		return pmo;
	}
	
}
