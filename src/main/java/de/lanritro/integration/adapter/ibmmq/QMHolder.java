/*
 * Wraps a queue manager connection so it can be closed as a context parameter. Closing backs out
 * uncommitted work, then disconnects, and runs at most once. The manager field is transient, so a
 * deserialized holder has a null manager and its close does nothing.
 */
package de.lanritro.integration.adapter.ibmmq;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;

import de.lanritro.integration.engine.context.api.CloseableContextParameter;
import de.lanritro.integration.logging.LogHelper;

import java.io.Serializable;

public class QMHolder implements CloseableContextParameter,Serializable {

	private static final long serialVersionUID = 3409513429250847091L;

	private transient MQQueueManager manager = null;
	
	private boolean isClosed = false;
	
	public QMHolder(MQQueueManager manager){
		this.manager = manager;
	}

	public void close(){
		if(!isClosed && manager != null){
			try {
				manager.backout();
				manager.disconnect();
				manager = null;
			} catch (MQException e) {
				LogHelper.generalError(e);
			}		
					
			// Set even when backout or disconnect throws, so a failed close is not retried and the
			// manager reference stays set.
			isClosed = true;
		}
	}

	public MQQueueManager getManager(){
		return manager;
	}
	
	@Override
	protected void finalize() throws Throwable {
		close();
		super.finalize();
	}
}
