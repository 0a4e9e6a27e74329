/*
 * Wraps an IBM MQ queue manager connection as a closeable context parameter: close rolls back
 * uncommitted work and disconnects at most once, and finalization calls close as a fallback.
 */
package de.lanritro.integration.adapter.mqseries.componentbuilders;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;

import de.lanritro.integration.engine.context.api.CloseableContextParameter;
import de.lanritro.integration.logging.LogHelper;

import java.io.Serializable;

public class QueueManagerHolder implements CloseableContextParameter, Serializable {

    private static final long serialVersionUID = 7271891516862522950L;

    /**
     * Transient, so a deserialized holder has a null manager; getManager then returns null and
     * close skips the MQ calls.
     */
    private transient MQQueueManager manager;

    private boolean isClosed = false;

    public QueueManagerHolder(MQQueueManager manager) {
        this.manager = manager;
    }

    @Override
    public void close() {

        if (!isClosed && manager != null) {
            try {
                // Uncommitted work is rolled back before the connection is dropped.
                manager.backout();
                manager.disconnect();
                manager = null;
            } catch (MQException e) {
                LogHelper.generalError(e);
            }
            // Set even when backout or disconnect throws, so a failed close is never retried and
            // the manager may stay non-null.
            isClosed = true;
        }
    }

    public MQQueueManager getManager() {
        return manager;
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }
}
