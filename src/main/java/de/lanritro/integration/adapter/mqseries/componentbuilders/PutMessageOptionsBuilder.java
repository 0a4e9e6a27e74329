package de.lanritro.integration.adapter.mqseries.componentbuilders;

import com.ibm.mq.MQPutMessageOptions;

import de.lanritro.integration.adapter.mqseries.componentbuilders.util.OptionsUtil;
import de.lanritro.integration.util.reflection.ReflectionException;

import java.util.List;
import java.util.Vector;

/**
 * This class is able to build MQPutMessageOptions objects for MQQueue.put() operations with given parametrization. <br/>
 * <br/>
 * This class is based on the BasicBuilder and defines template guidelines for building of MQMessageOptions objects. <br/>
 * <br/>
 */
public class PutMessageOptionsBuilder extends BasicBuilder {

    private static final String PUTMESSAGEOPTIONSWITHDOT = "options.MQC.";

    /**
     * This method builds a MQPutMessageOptions object from the data provided by the getters and setters providen by the basic builder class.
     * 
     * @return a MQPutMessageOptions object
     * @throws ReflectionException occurs, if setting or getting of bean
     *         parameters fails
     */
    public MQPutMessageOptions buildPutMessageOptions() throws ReflectionException {
        MQPutMessageOptions pmo = new MQPutMessageOptions();
        pmo.options += OptionsUtil.extract(getParameters(), PUTMESSAGEOPTIONSWITHDOT);

        List ignoredPrefix = new Vector();
        ignoredPrefix.add(PUTMESSAGEOPTIONSWITHDOT);
        OptionsUtil.setFields(pmo, getParameters(), ignoredPrefix);

        return pmo;
    }
}
