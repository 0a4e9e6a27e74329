/*
 * Holds the connection and queue settings for one request/reply exchange. The constructor reads
 * them once from a parameter map, and afterwards they are only read through getters. The map is
 * first merged with the entries stored for the given alias in QueueConfigContainer, so alias
 * values replace caller values under the same key. initialize then copies each known key into a
 * field, and numeric settings that are missing or unparsable fall back to defaults.
 */
package de.lanritro.integration.adapter.mqseries.requestreply;

import de.lanritro.integration.adapter.mqseries.utils.QueueConfigContainer;
import de.lanritro.integration.logging.LogHelper;

import java.util.Hashtable;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigurationBean
{
  private static final Logger LOGGER = LoggerFactory.getLogger(ConfigurationBean.class);
           
  private static final String QUEUEMGR            = "queueManager";
  private static final String REQUESTQUEUE        = "requestQueue";
  private static final String MODELQUEUE          = "modelQueue";
  private static final String REPLYQUEUE		  = "replyToQueue";
  private static final String REPLYQUEUEMGR       = "replyToQueueManager";
  private static final String HOST                = "host";
  private static final String PORT                = "port";
  private static final String CHANNEL             = "channel";
  private static final String TIMEOUT             = "timeout";                   
  private static final String EXPIRY              = "expiry";
  private static final String MSGFORMAT           = "msgformat";
  private static final String CCSID = "ccsid";
  private static final String ALIAS = "alias";
  private static final String REPLYCOUNT = "replyCount";
  private static final String RUVPDFRESULT = "RUVPDFResult";
  public static final String MSGCHARSET = "messageCharset";
  public static final String RESPMSGCHARSET = "respMessageCharset";
  public static final String CCDT_URL = "ccdtURL";
 
  private String ccdtURL;
  private String queueMgr;
  private String requestQueue;
  private String modelQueue;
  private String replyToQueue;
  private String replyToQueueMgr;
  private String host;
  private String msgFormat;
  private int port;
  /**
   * Stays -1 unless the ccsid entry parses as an integer.
   */
  private int ccsid = -1;
  private String channel;
  private int timeout;
  private int expiry;
  private int replyCount;
  private boolean ruvpdfresult = false;
  private Hashtable queueConfigParams;
  /**
   * -1 is the "not configured" marker tested by isMessageCharsetSet, and respMessageCharset uses
   * it the same way for isRespMessageCharsetSet.
   */
  private int messageCharset = -1;
  private int respMessageCharset = -1;
  
  /**
   * The alias section is merged into params before reading, so params must be a modifiable map,
   * and the caller's map keeps the merged alias entries afterwards. Any exception is logged
   * through LogHelper and rethrown.
   */
  public ConfigurationBean(Map params)
  {
    try
    {
        LOGGER.debug("Params: " + params);
        String alias = (String) params.get(ALIAS);
        LOGGER.debug("alias: " + alias);
        //Bereich waehlen
        queueConfigParams = QueueConfigContainer.getConfiguration(alias);
        LOGGER.debug("queueConfigParams: " + queueConfigParams);
        // When the container returns null for the alias, the merge is skipped and only the
        // caller's entries are read.
        if(queueConfigParams != null)
        	//params ergaenzen um die Parameter aus der QueueConfig
        	params.putAll(queueConfigParams);
        LOGGER.debug("New params: " + params);
		initialize(params);
	  }
    catch(Exception e)
    {
             LogHelper.generalError(e);
             throw e;
	}
  }
   
  
  /**
   * Values are cast to String, so a non-String entry under a known key fails with
   * ClassCastException, which is logged and rethrown.
   */
  private void initialize(Map params)
  {
  	try
  	{
  		ccdtURL   = (String) params.get(CCDT_URL);
		msgFormat = (String) params.get(MSGFORMAT);
		queueMgr = (String) params.get(QUEUEMGR);
		requestQueue = (String) params.get(REQUESTQUEUE);
		modelQueue = (String) params.get(MODELQUEUE);
		replyToQueue = (String) params.get(REPLYQUEUE);
		replyToQueueMgr = (String) params.get(REPLYQUEUEMGR);
		host = (String) params.get(HOST);
		channel = (String) params.get(CHANNEL);
		// Integer.parseInt throws NumberFormatException for null as well, so a missing and a
		// malformed port, timeout, expiry or ccsid are treated alike and keep their field default:
		// 0 for the first three and -1 for ccsid. For example, port "1414" gives 1414, while "abc"
		// or " 1414" leaves 0.
		String tmp = (String) params.get(PORT);

		try
		{
			port = Integer.parseInt(tmp);
		}
		catch (NumberFormatException ex)
		{
		}

		tmp = (String) params.get(TIMEOUT);

		try
		{
			timeout = Integer.parseInt(tmp);
		}
		catch (NumberFormatException ex)
		{
		}
		
		tmp = (String) params.get(EXPIRY);

		try
		{
			expiry = Integer.parseInt(tmp);
		}
		catch (NumberFormatException ex)
		{
		}	
		tmp = (String) params.get(CCSID);

		try
		{
			ccsid = Integer.parseInt(tmp);
		}
		catch (NumberFormatException ex)
		{
		}
		
		tmp = (String) params.get(REPLYCOUNT);

		try
		{
			replyCount = Integer.parseInt(tmp);
		}
		catch (NumberFormatException ex)
		{
			// Unlike the other numbers, replyCount is set to 1 explicitly when the entry is
			// missing or not a number.
			replyCount = 1;
		}
		
		tmp = (String) params.get(RUVPDFRESULT);
		
		// Only "true" turns the flag on, in any letter case and with surrounding blanks allowed;
		// any other value, or none, leaves it false.
		if(tmp != null && tmp.trim().equalsIgnoreCase("true"))
		{
			ruvpdfresult = true;
		}
		
		// -1 when no charset is configured for sending the message
		messageCharset = getIntParameter(params, MSGCHARSET, -1);
		// -1 when no charset is configured for reading the response message
		respMessageCharset = getIntParameter(params, RESPMSGCHARSET, -1); 
	  }
  	catch(Exception e)
  	{
    	 LogHelper.generalError(e);
    	 throw e;
	}
  }

  /**
   * Returns defaultValue for a missing or blank entry and throws a RuntimeException naming the key
   * and value for anything else that is not an integer, so a bad charset aborts construction
   * instead of being ignored. Only the blank check trims: " 1208 " passes it but then fails to
   * parse.
   */
  private int getIntParameter(Map params, String key, int defaultValue) {
    String tmp = (String) params.get(key);
    try {
      if (tmp == null || tmp.trim().length() <= 0) {
        return defaultValue;
      } else {
        return Integer.parseInt(tmp);
      }
    } catch (NumberFormatException ex) {
      throw new RuntimeException("Invalid value [parameter:" + key + "; value:" + tmp + "]");
    }
  }


  /**
  * @return the msgformat
  */
  public String getMsgFormat()
  {
	return msgFormat;
  }


  /**
   * 
   * @return the expiry
   */
  public int getExpiry()
  {
	LOGGER.debug("expiry:" + expiry);
	return expiry;
  }


  /**
   * 
   * @return the host
   */
  public String getHost()
  {
	LOGGER.debug("host:" + host);
	return host;
  }


  /**
   * 
   * @return the channel
   */
  public String getChannel()
  {
	LOGGER.debug("channel:" + channel);
	return channel;
  }


  /**
   * 
   * @return the modelQueue
   */
  public String getModelQueue()
  {
	LOGGER.debug("modelQueue:" + modelQueue);
	return modelQueue;
  }


  /**
   * 
   * @return the port
   */
  public int getPort()
  {
	LOGGER.debug("port:" + port);
	return port;
  }
  
  /**
   * 
   * @return the ccdtURL
   */
  public String getCcdtURL()
  {
	LOGGER.debug("ccdtURL:" + ccdtURL);
	return ccdtURL;
  }


  /**
   * 
   * @return the queueMgr
   */
  public String getQueueMgr()
  {
	LOGGER.debug("queueMgr:" + queueMgr);
	return queueMgr;
  }
  
  /**
   * 
   * @return queueToReplyTo
   */
  public String getReplyToQueue()
  {
	  LOGGER.debug("replyToQueue:" + replyToQueue);
      //falls der ReplyToQueue nicht uebergeben wurde
      //als ReplyToQueue der Queue nehmen, 
      //auf den man sich verbindet
      if(replyToQueue == null || replyToQueue.length() == 0)
      {
    	  LOGGER.debug("fallback for replyToQueue:" + requestQueue);
    	  return requestQueue;
      }
            
	  return replyToQueue;
  }
  
  /**
   * 
   * @return the replyToQueueMgr
   */
  public String getReplyToQueueMgr()
  {
	  LOGGER.debug("replyToQueueMgr:" + replyToQueueMgr);    

      return replyToQueueMgr;
  }


  /**
   * 
   * @return the requestQueue
   */
  public String getRequestQueue()
  {
	  LOGGER.debug("requestQueue:" + requestQueue);
	  return requestQueue;
  }


  /**
   * 
   * @return the timeout
   */
  public int getTimeout()
  {
	  LOGGER.debug("timeout:" + timeout);
	  return timeout;   
  }  

  /**
  * @return the ccsid
  */
  public int getCCSID()
  {
  	LOGGER.debug("ccsid:" + ccsid);
  	return ccsid;
  }
  
  /**
   * @return the replyCount
   */
  public int getReplyCount()
  {
  	LOGGER.debug("replyCount:" + replyCount);
  	return replyCount;
  }
  
  /**
   * @return the RUVPDFResult flag
   */
  public boolean getRUVPDFResult()
  {
  	LOGGER.debug("RuVPDFResult:" + ruvpdfresult);
  	return ruvpdfresult;
  }

  /**
   * False only while the field holds the -1 marker, which is the case for a missing or blank entry
   * or an explicit -1.
   */
  public boolean isMessageCharsetSet(){
    return messageCharset != -1;
  }

  public int getMessageCharset(){
    return messageCharset;
  }

  public boolean isRespMessageCharsetSet(){
    return respMessageCharset != -1;
  }

  public int getRespMessageCharset(){
    return respMessageCharset;
  }

  /**
  * @return whether a non-blank modelQueue is set
  */
  public boolean isModelQueueSet()
  {			
	  // Blank names count as unset, so "  " means no model queue.
	  if(modelQueue == null || modelQueue.trim().length()<1)
		  return false;
	  
	  return true;
  } 
     
  /**
   * Returns the alias section as fetched in the constructor, or null when none was found. Its
   * entries have already been merged into the constructor's parameter map.
   */
  public Hashtable getQueueConfigParams() {
    return queueConfigParams;
  }
}
