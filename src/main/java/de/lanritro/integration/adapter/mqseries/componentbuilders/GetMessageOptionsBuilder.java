package de.lanritro.integration.adapter.mqseries.componentbuilders;

import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.constants.MQConstants;

import de.lanritro.integration.adapter.mqseries.componentbuilders.util.OptionsUtil;
import de.lanritro.integration.util.reflection.ReflectionException;

import java.util.List;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is able to build MQGetMessageOptions objects for MQQueue.get() operations with given parametrization. <br/>
 * <br/>
 * This class is based on the BasicBuilder and defines template guidelines for building of MQMessageOptions objects. <br/>
 * <br/>
 */
public class GetMessageOptionsBuilder extends BasicBuilder {

    private static final Logger LOGGER = LoggerFactory.getLogger(GetMessageOptionsBuilder.class);

    private static final String GETMESSAGEOPTIONSWITHDOT = "options.MQC.";
    private static final String MATCHWITHDOT = "matchOptions.MQC.";
    
    private static final String WAITINTERVAL = "waitInterval";

    /**
     * This method builds a MQGetMessageOptions object from the data provided by the getters and setters providen by the basic builder class.
     *
     * @return a MQGetMessageOptions object
     * @throws ReflectionException occurs, if setting or getting of bean parameters fails
     */
    public MQGetMessageOptions buildGetMessageOptions() throws ReflectionException {
        MQGetMessageOptions gmo = new MQGetMessageOptions();
        // The extracted values are added to what the MQGetMessageOptions constructor already set
        // rather than replacing it.
        gmo.options += OptionsUtil.extract(getParameters(), GETMESSAGEOPTIONSWITHDOT);
        gmo.matchOptions += OptionsUtil.extract(getParameters(), MATCHWITHDOT);

        // These keys are handled explicitly in this method. They are excluded so the bean setter
        // does not treat them as field names. Matching is by prefix.
        List<String> ignoredPrefix = new Vector<String>();
        ignoredPrefix.add(GETMESSAGEOPTIONSWITHDOT);
        ignoredPrefix.add(MATCHWITHDOT);
        ignoredPrefix.add(WAITINTERVAL);
        OptionsUtil.setFields(gmo, getParameters(), ignoredPrefix);
        // With no waitInterval parameter, the current default is used, so the value stays
        // unchanged.
        String waitInterval = (String) getParameters().getOrDefault(WAITINTERVAL, Integer.toString(gmo.waitInterval));
        // Only this exact constant name is recognised, ignoring case and surrounding blanks. Other
        // "MQC." names are not resolved here.
        if (waitInterval.trim().equalsIgnoreCase("MQC.MQWI_UNLIMITED")) {
            gmo.waitInterval = MQConstants.MQWI_UNLIMITED;
        } else {
            try {
                gmo.waitInterval = Integer.parseInt(waitInterval);
            } catch (NumberFormatException e) {
                // An unparsable value leaves the previous waitInterval in place and does not fail
                // the build.
                LOGGER.warn("waitInterval value was not parsable to Int. Value: " + waitInterval);
            }
        }

        return gmo;
    }
}
