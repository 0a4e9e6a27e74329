package de.lanritro.integration.adapter.mqseries.componentbuilders;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;

import de.lanritro.integration.adapter.mqseries.utils.MQConstantsFactory;
import de.lanritro.integration.util.reflection.FieldGetterMethod;
import de.lanritro.integration.util.reflection.ReflectionException;

import java.util.Iterator;
import java.util.Map;

/**
 * This class is able to build MQQueue objects with given parametrization. <br/>
 * <br/>
 * This class is based on the BasicBuilder and defines template guidelines for building of MQQueue objects. <br/>
 * <br/>
 */
public class QueueBuilder extends BasicBuilder {

    private static final String NAME = "name";
    private static final String ALTERNATEUSERID = "alternateUserId";
    private static final String DYNQUEUENAME = "dynamicQueueName";
    private static final String OPENOPTIONSWITHDOT = "openOptions.MQC.";

    private static final String CLOSEOPTIONSWITHDOT = "closeOptions.MQC.";

    private static final String MQCWITHDOT = "MQC.";
    private static final FieldGetterMethod MQC_GETTER = MQConstantsFactory.get(MQCWITHDOT)
        .orElseThrow(MQConstantsFactory::createException);

    /**
     * This method builds a MQQueue Object from the data provided by the getters and setters provided by the basic builder class, from the defining
     * QueueManager be exactly the manager
     * 
     * @param manager the MQQueueManager, which should be used to construct the queue
     * @return a new instance of MQQueue
     * @throws ReflectionException occurs, if setting or getting of bean
     *         parameters fails
     * @throws MQException occurs, if the creation of the queue fails
     */
    public MQQueue buildQueue(MQQueueManager manager) throws MQException, ReflectionException {
        // The queue is opened on the same queue manager that opens it.
        return buildQueue(manager, manager.getName());
    }

    /**
     * This method builds a MQQueue Object from the data provided by the getters and setters provided by the basic builder class,
     * opened via manager on the queue manager named remoteManager. <br/>
     * If the queue already exists, the dynamic queue name is used as the queue name.
     * 
     * @param manager the MQQueueManager, which should be used to construct the
     *        queue
     * @param remoteManager name of the queue manager on which the queue is defined
     * @return a new instance of MQQueue
     * @throws ReflectionException occurs, if setting or getting of bean
     *         parameters fails
     * @throws MQException
     */
    public MQQueue buildQueue(MQQueueManager manager, String remoteManager) throws MQException, ReflectionException {
        Map parameters = getParameters();
        String queueName = (String) parameters.get(NAME);
        // A queue name is required before any MQ call is made.
        if (queueName == null || queueName.trim().length() < 1) {
            throw new NullPointerException("Queue name can not be null or an empty string.");
        }

        // Both start with no bits set, and only parameters whose value is "true" add a bit.
        int openOptions = 0;
        int closeOptions = 0;

        for (Iterator it = parameters.keySet().iterator(); it.hasNext();) {
            String paramName = (String) it.next();
            // The key suffix is the constant name. For example,
            // "openOptions.MQC.MQOO_INPUT_SHARED"="true" ORs in MQOO_INPUT_SHARED. "false" and any
            // other value are ignored.
            if (paramName.startsWith(OPENOPTIONSWITHDOT)) {
                String paramValue = (String) parameters.get(paramName);
                if (paramValue != null && paramValue.trim().equalsIgnoreCase("true")) {
                    openOptions |= MQC_GETTER.readIntField(paramName.substring(OPENOPTIONSWITHDOT.length()));
                }
            }
            if (paramName.startsWith(CLOSEOPTIONSWITHDOT)) {
                String paramValue = (String) parameters.get(paramName);
                if (paramValue != null && paramValue.trim().equalsIgnoreCase("true")) {
                    closeOptions |= MQC_GETTER.readIntField(paramName.substring(CLOSEOPTIONSWITHDOT.length()));
                }
            }
        }

        // A blank alternate user id or dynamic queue name is passed to MQ as null.
        String alternateUserId = parameters.get(ALTERNATEUSERID) != null && ((String) parameters.get(ALTERNATEUSERID)).trim().length() > 0 ? (String) parameters
            .get(ALTERNATEUSERID) : null;

        String dynQueueName = parameters.get(DYNQUEUENAME) != null && ((String) parameters.get(DYNQUEUENAME)).trim().length() > 0 ? (String) parameters
            .get(DYNQUEUENAME) : null;

        MQQueue queue = null;
        try {
            queue = manager.accessQueue(queueName, openOptions, remoteManager, dynQueueName, alternateUserId);
        } catch (MQException mqex) {

            // For MQRC_OBJECT_ALREADY_EXISTS, the open is retried using the dynamic queue name as
            // the queue name. Any other MQException is rethrown.
            if (mqex.reasonCode == MQConstants.MQRC_OBJECT_ALREADY_EXISTS) {
                // TRY DYNAMIC QUEUE
                queue = manager.accessQueue(dynQueueName, openOptions, remoteManager, null, alternateUserId);
            } else {
                mqex.printStackTrace();
                throw mqex;
            }

        }
        // Close options are applied only when at least one was flagged. Otherwise the queue's own
        // close options remain.
        if (closeOptions != 0) {
            queue.setCloseOptions(closeOptions);
        }
        return queue;
    }

}
