/*
 * Turns the string parameters collected by BasicBuilder into an MQGetMessageOptions. Keys with the
 * option and match-option prefixes are added to the defaults, the remaining keys are set as
 * fields, and waitInterval is parsed on its own.
 */
package de.lanritro.integration.adapter.ibmmq.builders;

import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.constants.MQConstants;

import de.lanritro.integration.adapter.mqseries.componentbuilders.util.OptionsUtil;
import de.lanritro.integration.util.reflection.ReflectionException;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetMessageOptionsBuilder extends BasicBuilder {

	private static final Logger LOGGER = LoggerFactory.getLogger(GetMessageOptionsBuilder.class);

	private static final String GETMESSAGEOPTIONSWITHDOT = "options.MQC.";
	private static final String MATCHWITHDOT = "matchOptions.MQC.";
	private static final String WAITINTERVAL = "waitInterval";

	public MQGetMessageOptions buildGetMessageOptions() throws ReflectionException{

		MQGetMessageOptions gmo = new MQGetMessageOptions();

		// Adds to the default options rather than replacing them.
		gmo.options += OptionsUtil.extract(getParameters(),GETMESSAGEOPTIONSWITHDOT);

		gmo.matchOptions += OptionsUtil.extract(getParameters(),MATCHWITHDOT);
		
		// These keys are consumed above or below, so setFields must skip them.
		List<String> ignoredPrefix = new ArrayList<String>();
		ignoredPrefix.add(GETMESSAGEOPTIONSWITHDOT);
		ignoredPrefix.add(MATCHWITHDOT);
		ignoredPrefix.add(WAITINTERVAL); //handled separately below

		OptionsUtil.setFields(gmo, getParameters(), ignoredPrefix);


		// Falls back to the current default, so a missing key re-parses the unchanged value. Only
		// the trimmed, case-insensitive text MQC.MQWI_UNLIMITED maps to the constant. Any other
		// text goes to parseInt untrimmed, so " 500" fails, is logged, and leaves the default in
		// place.
		String waitInterval = getParameters().getOrDefault(WAITINTERVAL, Integer.toString(gmo.waitInterval));
		
		if(waitInterval.trim().equalsIgnoreCase("MQC.MQWI_UNLIMITED"))
			gmo.waitInterval = MQConstants.MQWI_UNLIMITED;
		else
		{
			try {
				gmo.waitInterval = Integer.parseInt(waitInterval);
			} catch (NumberFormatException e) {
				LOGGER.warn("waitInterval value was not parsable to Int. Value: " +waitInterval);
			}
		}


		return gmo;
	}

}
