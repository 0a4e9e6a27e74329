/*
 * Sends, receives and counts IBM MQ messages, and commits or backs out the current unit of work,
 * all from settings held in one configuration object. Each public do* operation first calls
 * connect, which flattens the configuration into option maps, fetches or creates a queue manager
 * cached in the engine context, and opens the configured queue. It then runs its MQ call and
 * closes only the queue in a finally block. The manager stays cached under a key built from its
 * name and the engine context id, so later calls in the same context reuse it. Failures never
 * escape: they set the shared status to error and come back as an error document.
 */
package de.lanritro.integration.adapter.ibmmq;

import com.Ostermiller.util.Base64;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;

import de.lanritro.integration.adapter.core.Adapter;
import de.lanritro.integration.adapter.core.AdapterException;
import de.lanritro.integration.adapter.core.ProcessContext;
import de.lanritro.integration.adapter.core.Status;
import de.lanritro.integration.adapter.ibmmq.builders.EnvironmentBuilder;
import de.lanritro.integration.adapter.ibmmq.builders.GetMessageOptionsBuilder;
import de.lanritro.integration.adapter.ibmmq.builders.MessageBuilder;
import de.lanritro.integration.adapter.ibmmq.builders.PutMessageOptionsBuilder;
import de.lanritro.integration.adapter.ibmmq.builders.QMBuilder;
import de.lanritro.integration.adapter.ibmmq.utils.Operations;
import de.lanritro.integration.adapter.ibmmq.utils.SetPropertiesUtil;
import de.lanritro.integration.adapter.mqseries.utils.MQConstantsFactory;
import de.lanritro.integration.engine.context.api.EngineContext;
import de.lanritro.integration.logging.LogHelper;
import de.lanritro.integration.server.license.Reaction;
import de.lanritro.integration.server.license.RequiresLicense;
import de.lanritro.integration.util.CCSIDConversionTable;
import de.lanritro.integration.util.StringUtils;
import de.lanritro.integration.util.XML10Support;
import de.lanritro.integration.util.dom4j.DOM4jUtils;
import de.lanritro.integration.util.reflection.FieldGetterMethod;
import de.lanritro.integration.util.reflection.ReflectionException;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adapter for sending and receiving messages using Websphere MQSeries.
 * 
 */
@RequiresLicense(violationReaction = Reaction.Log)
public class MQOperationsImpl implements Adapter, Serializable, MQOperations {

	private static final long serialVersionUID = 2179259843914105508L;

	private static final Logger LOGGER = LoggerFactory.getLogger(MQOperationsImpl.class);

	/**
	 * Source of every value the map getters read; it must be set, through the two-argument
	 * constructor, before any do* operation, because each getter dereferences it.
	 */
	private MQAdapter.Configuration config;

	/**
	 * Shared status that the operations mark ok, error or timeout; init replaces it.
	 */
	private Status status;

	/**
	 * Manager taken from the engine context cache in connect; disconnect never closes it, so
	 * doCommit and doRollback act on the same connection that earlier sends and receives used in
	 * that context.
	 */
	private MQQueueManager manager;

	/**
	 * Queue opened by connect for the current call and closed again by disconnect.
	 */
	private MQQueue queue;

	/**
	 * Remote queue manager name, read from configuration in connect just before buildQueue passes
	 * it to accessQueue.
	 */
	private String remoteManager = "";

	/**
	 * Cache key of the form "<queue manager name>_<pid>" under which the manager holder is stored
	 * in the engine context.
	 */
	private String managerName;

	/**
	 * Engine context id as text, set at the start of connect; it feeds the cache key and the log
	 * messages.
	 */
	private String pid = null;

	private final static String MQQUEUE_ALTERNATEUSERID = "alternateUserId";

	private final static String MQQUEUE_NAME = "name";

	/**
	 * The prefix is stripped to leave the constant name, e.g. "openOptions.MQC.MQOO_OUTPUT" leaves
	 * "MQOO_OUTPUT" for MQC_GETTER to read.
	 */
	private final static String MQQUEUE_OPENOPTIONSWITHDOT = "openOptions.MQC.";

	private final static String MQQUEUE_CLOSEOPTIONSWITHDOT = "closeOptions.MQC.";

	private final static String MQQUEUE_DYNAMICQUEUENAME = "dynamicQueueName";

	private final static String MQCWITHDOT = "MQC.";

	/**
	 * Resolves MQ constant names to their int values by reflection; if the factory yields no
	 * getter, orElseThrow fails during static initialisation and the class cannot be loaded.
	 */
	private static final FieldGetterMethod MQC_GETTER = MQConstantsFactory.get(MQCWITHDOT).orElseThrow(MQConstantsFactory::createException);

	/**
	 * Formats the put date and time for the header elements; one instance is shared by all calls
	 * on this object.
	 */
	private SimpleDateFormat sdt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * Prefixes whose keys extract turns into summed option and match flags in
	 * buildGetMessageOptions.
	 */
	private final static String GETMESSAGEOPTIONSWITHDOT = "options.MQC.";

	private final static String MATCHWITHDOT = "matchOptions.MQC.";

	/**
	 * Excluded from generic field setting because buildGetMessageOptions parses it by hand,
	 * including the unlimited keyword.
	 */
	private final static String MQGETMESSAGEOPTIONS_WAITINTERVAL = "waitInterval";

	public MQOperationsImpl() {
	}

	public MQOperationsImpl(MQAdapter.Configuration conf, Status status) {
		this.config = conf;
		this.status = status;
	}

	public void cleanup() throws AdapterException {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("cleanup method");
		}
	}

	@Override
	public Object getConfigurationBean() {
		return config;
	}

	/**
	 * Only stores the status; the debug line reads it, so a null status throws when debug logging
	 * is enabled.
	 */
	public void init(Status status, long timeout) throws AdapterException {
		this.status = status;
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("init method, status: " + status.getStatus() + ", isOk: " + status.isOk() + ", isError: " + status.isError() + ", isTimeOut: "
					+ status.isTimeoutExceed());
		}
	}

	/**
	 * Builds the connection settings for EnvironmentBuilder and QMBuilder; since putNotNull skips
	 * absent or blank values, unset settings are simply missing from the table.
	 */
	private Hashtable<String, Object> getEnviromentMap() {

		Hashtable<String, Object> envParams = new Hashtable<String, Object>();

		putNotNull(envParams, "CCSID", config.getMQEnvironment_CCSID());
		putNotNull(envParams, "channel", config.getMQEnvironment_channel());
		putNotNull(envParams, "hostname", config.getMQEnvironment_hostname());
		putNotNull(envParams, "localAddressSetting", config.getMQEnvironment_localAddressSetting());
		putNotNull(envParams, "userID", config.getMQEnvironment_userID());
		putNotNull(envParams, "password", config.getMQEnvironment_password());
		putNotNull(envParams, "port", config.getMQEnvironment_port());
		putNotNull(envParams, "properties.MQC.SSL_CIPHER_SUITE_PROPERTY",
				config.getMQEnvironment_properties_MQC_SSL_CIPHER_SUITE_PROPERTY());
		putNotNull(envParams, "properties.MQC.CCSID_PROPERTY", config.getMQEnvironment_properties_MQC_CCSID_PROPERTY());
		putNotNull(envParams, "properties.MQC.CHANNEL_PROPERTY", config.getMQEnvironment_properties_MQC_CHANNEL_PROPERTY());
		putNotNull(envParams, "properties.MQC.CONNECT_OPTIONS_PROPERTY", config.getMQEnvironment_properties_MQC_CONNECT_OPTIONS_PROPERTY());
		putNotNull(envParams, "properties.MQC.HOST_NAME_PROPERTY", config.getMQEnvironment_properties_MQC_HOST_NAME_PROPERTY());
		putNotNull(envParams, "properties.MQC.LOCAL_ADDRESS_PROPERTY", config.getMQEnvironment_properties_MQC_LOCAL_ADDRESS_PROPERTY());
		putNotNull(envParams, "properties.MQC.ORB_PROPERTY", config.getMQEnvironment_properties_MQC_ORB_PROPERTY());
		putNotNull(envParams, "properties.MQC.PASSWORD_PROPERTY", config.getMQEnvironment_properties_MQC_PASSWORD_PROPERTY());
		putNotNull(envParams, "properties.MQC.PORT_PROPERTY", config.getMQEnvironment_properties_MQC_PORT_PROPERTY());
		putNotNull(envParams, "properties.MQC.RECEIVE_EXIT_PROPERTY", config.getMQEnvironment_properties_MQC_RECEIVE_EXIT_PROPERTY());
		putNotNull(envParams, "properties.MQC.SECURITY_EXIT_PROPERTY", config.getMQEnvironment_properties_MQC_SECURITY_EXIT_PROPERTY());
		putNotNull(envParams, "properties.MQC.SEND_EXIT_PROPERTY", config.getMQEnvironment_properties_MQC_SEND_EXIT_PROPERTY());
		putNotNull(envParams, "properties.MQC.TRANSPORT_PROPERTY", config.getMQEnvironment_properties_MQC_TRANSPORT_PROPERTY());
		putNotNull(envParams, "properties.MQC.USER_ID_PROPERTY", config.getMQEnvironment_properties_MQC_USER_ID_PROPERTY());

		return envParams;
	}

	/**
	 * Hashtable rejects null values, so null is filtered first; strings that trim to empty are
	 * skipped as well, while any other type, such as Boolean false or an Integer, is always
	 * stored.
	 */
	private void putNotNull(Map<String, Object> map, String key, Object value) {
		if (value != null) {
			if (value instanceof String) {
				String str = (String) value;
				if (str.trim().length() > 0) {
					map.put(key, value);
				}
			} else {
				map.put(key, value);
			}
		}
	}

	/**
	 * Holds at most the manager name; if it is absent, getManagerFromContext falls back to
	 * "defaultName".
	 */
	private Map<String, Object> getMQQueueManagerMap() {
		Map<String, Object> params = new Hashtable<String, Object>();

		putNotNull(params, "name", config.getMQQueueManager_name());

		return params;
	}

	/**
	 * Keys with the openOptions. and closeOptions. prefixes become flags in buildQueue, so their
	 * suffixes must be exact MQC constant names.
	 */
	private Map<String, Object> getMQQueueMap() {
		Map<String, Object> params = new Hashtable<String, Object>();

		putNotNull(params, "alternateUserId", config.getMQQueue_alternateUserId());
		putNotNull(params, "closeOptions.MQC.MQCO_DELETE", config.getMQQueue_closeOptions_MQC_MQCO_DELETE());
		putNotNull(params, "closeOptions.MQC.MQCO_DELETE_PURGE", config.getMQQueue_closeOptions_MQC_MQCO_DELETE_PURGE());
		putNotNull(params, "dynamicQueueName", config.getMQQueue_dynamicQueueName());
		putNotNull(params, "name", config.getMQQueue_name());
		putNotNull(params, "openOptions.MQC.MQDL_SUPPORTED", config.getMQQueue_openOptions_MQC_MQDL_SUPPORTED());
		putNotNull(params, "openOptions.MQC.MQOO_ALTERNATE_USER_AUTHORITY", config.getMQQueue_openOptions_MQC_MQOO_ALTERNATE_USER_AUTHORITY());
		// The map key, not the getter name, is what MQC_GETTER resolves, so the key spelling is
		// the one that counts.
		putNotNull(params, "openOptions.MQC.MQOO_BIND_AS_Q_DEF", config.getMQQueue_openOptions_MQC_MQOO_BIND_AS_QDEF());
		putNotNull(params, "openOptions.MQC.MQOO_BIND_NOT_FIXED", config.getMQQueue_openOptions_MQC_MQOO_BIND_NOT_FIXED());
		putNotNull(params, "openOptions.MQC.MQOO_BIND_ON_OPEN", config.getMQQueue_openOptions_MQC_MQOO_BIND_ON_OPEN());
		putNotNull(params, "openOptions.MQC.MQOO_FAIL_IF_QUIESCING", config.getMQQueue_openOptions_MQC_MQOO_FAIL_IF_QUIESCING());
		putNotNull(params, "openOptions.MQC.MQOO_INPUT_AS_Q_DEF", config.getMQQueue_openOptions_MQC_MQOO_INPUT_AS_Q_DEF());
		putNotNull(params, "openOptions.MQC.MQOO_INPUT_EXCLUSIVE", config.getMQQueue_openOptions_MQC_MQOO_INPUT_EXCLUSIVE());
		putNotNull(params, "openOptions.MQC.MQOO_INPUT_SHARED", config.getMQQueue_openOptions_MQC_MQOO_INPUT_SHARED());
		putNotNull(params, "openOptions.MQC.MQOO_INQUIRE", config.getMQQueue_openOptions_MQC_MQOO_INQUIRE());
		putNotNull(params, "openOptions.MQC.MQOO_OUTPUT", config.getMQQueue_openOptions_MQC_MQOO_OUTPUT());
		putNotNull(params, "openOptions.MQC.MQOO_PASS_ALL_CONTEXT", config.getMQQueue_openOptions_MQC_MQOO_PASS_ALL_CONTEXT());
		putNotNull(params, "openOptions.MQC.MQOO_PASS_IDENTITY_CONTEXT", config.getMQQueue_openOptions_MQC_MQOO_PASS_IDENTITY_CONTEXT());
		putNotNull(params, "openOptions.MQC.MQOO_SAVE_ALL_CONTEXT", config.getMQQueue_openOptions_MQC_MQOO_SAVE_ALL_CONTEXT());
		putNotNull(params, "openOptions.MQC.MQOO_SET", config.getMQQueue_openOptions_MQC_MQOO_SET());
		putNotNull(params, "openOptions.MQC.MQOO_SET_ALL_CONTEXT", config.getMQQueue_openOptions_MQC_MQOO_SET_ALL_CONTEXT());
		putNotNull(params, "openOptions.MQC.MQOO_SET_IDENTITY_CONTEXT", config.getMQQueue_openOptions_MQC_MQOO_SET_IDENTITY_CONTEXT());

		return params;
	}

	/**
	 * Message descriptor settings for MessageBuilder; two entries are also read directly:
	 * getCharacterSet uses "characterSet" as an override and receiveXML compares "format" with
	 * "MQC.MQFMT_NONE".
	 */
	private Map<String, Object> getMQMessageMap() {
		Map<String, Object> params = new Hashtable<String, Object>();

		putNotNull(params, "applicationIdData", config.getMQMessage_applicationIdData());
		putNotNull(params, "applicationOriginData", config.getMQMessage_applicationOriginData());
		putNotNull(params, "backoutCount", config.getMQMessage_backoutCount());
		putNotNull(params, "characterSet", config.getMQMessage_characterSet());
		putNotNull(params, "correlationId", config.getMQMessage_correlationId());
		putNotNull(params, "encoding", config.getMQMessage_encoding());
		putNotNull(params, "expiry", config.getMQMessage_expiry());
		putNotNull(params, "feedback", config.getMQMessage_feedback());
		putNotNull(params, "format", config.getMQMessage_format());
		putNotNull(params, "groupId", config.getMQMessage_groupId());
		putNotNull(params, "messageFlags.MQC.MQMT_REQUEST", config.getMQMessage_messageFlags_MQC_MQMT_REQUEST());
		
		putNotNull(params, "messageId", config.getMQMessage_messageId());
		putNotNull(params, "messageSequenceNumber", config.getMQMessage_messageSequenceNumber());
		putNotNull(params, "messageType", config.getMQMessage_messageType());
		putNotNull(params, "offset", config.getMQMessage_offset());
		putNotNull(params, "originalLength", config.getMQMessage_originalLength());
		putNotNull(params, "persistence", config.getMQMessage_persistence());
		putNotNull(params, "priority", config.getMQMessage_priority());
		putNotNull(params, "putApplicationType", config.getMQMessage_putApplicationType());
		putNotNull(params, "replyToQueueManagerName", config.getMQMessage_replyToQueueManagerName());
		putNotNull(params, "replyToQueueName", config.getMQMessage_replyToQueueName());
		putNotNull(params, "report", config.getMQMessage_report());
		putNotNull(params, "userId", config.getMQMessage_userId());

		return params;
	}

	private Map<String, Object> getMQPutMessageOptions() {
		Map<String, Object> params = new Hashtable<String, Object>();

		putNotNull(params, "options.MQC.MQPMO_NEW_MSG_ID", config.getMQPutMessageOptions_options_MQC_MQPMO_NEW_MSG_ID());
		putNotNull(params, "options.MQC.MQPMO_SYNCPOINT", config.getMQPutMessageOptions_options_MQC_MQPMO_SYNCPOINT());

		return params;
	}

	/**
	 * The options. and matchOptions. keys are summed by extract, waitInterval is parsed
	 * separately, and the remaining keys, such as resolvedQueueName, go to SetPropertiesUtil as
	 * plain fields.
	 */
	private Map<String, Object> getMQGetMessageOptions() {
		Map<String, Object> params = new Hashtable<String, Object>();

		putNotNull(params, "matchOptions.MQC.MQMO_MATCH_CORREL_ID", config.getMQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_CORREL_ID());
		putNotNull(params, "matchOptions.MQC.MQMO_MATCH_GROUP_ID", config.getMQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_GROUP_ID());
		putNotNull(params, "matchOptions.MQC.MQMO_MATCH_MSG_ID", config.getMQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_ID());
		putNotNull(params, "matchOptions.MQC.MQMO_MATCH_MSG_SEQ_NUMBER", config.getMQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_SEQ_NUMBER());
		putNotNull(params, "matchOptions.MQC.MQMO_NONE", config.getMQGetMessageOptions_matchOptions_MQC_MQMO_NONE());
		putNotNull(params, "options.MQC.MQGMO_ACCEPT_TRUNCATED_MSG", config.getMQGetMessageOptions_options_MQC_MQGMO_ACCEPT_TRUNCATED_MSG());
		putNotNull(params, "options.MQC.MQGMO_ALL_MSGS_AVAILABLE", config.getMQGetMessageOptions_options_MQC_MQGMO_ALL_MSGS_AVAILABLE());
		putNotNull(params, "options.MQC.MQGMO_ALL_SEGMENTS_AVAILABLE", config.getMQGetMessageOptions_options_MQC_MQGMO_ALL_SEGMENTS_AVAILABLE());
		putNotNull(params, "options.MQC.MQGMO_BROWSE_FIRST", config.getMQGetMessageOptions_options_MQC_MQGMO_BROWSE_FIRST());
		putNotNull(params, "options.MQC.MQGMO_BROWSE_MSG_UNDER_CURSOR", config.getMQGetMessageOptions_options_MQC_MQGMO_BROWSE_MSG_UNDER_CURSOR());
		putNotNull(params, "options.MQC.MQGMO_BROWSE_NEXT", config.getMQGetMessageOptions_options_MQC_MQGMO_BROWSE_NEXT());
		putNotNull(params, "options.MQC.MQGMO_COMPLETE_MSG", config.getMQGetMessageOptions_options_MQC_MQGMO_COMPLETE_MSG());
		putNotNull(params, "options.MQC.MQGMO_CONVERT", config.getMQGetMessageOptions_options_MQC_MQGMO_CONVERT());
		putNotNull(params, "options.MQC.MQGMO_FAIL_IF_QUIESCING", config.getMQGetMessageOptions_options_MQC_MQGMO_FAIL_IF_QUIESCING());
		putNotNull(params, "options.MQC.MQGMO_LOCK", config.getMQGetMessageOptions_options_MQC_MQGMO_LOCK());
		putNotNull(params, "options.MQC.MQGMO_LOGICAL_ORDER", config.getMQGetMessageOptions_options_MQC_MQGMO_LOGICAL_ORDER());
		putNotNull(params, "options.MQC.MQGMO_MARK_SKIP_BACKOUT", config.getMQGetMessageOptions_options_MQC_MQGMO_MARK_SKIP_BACKOUT());
		putNotNull(params, "options.MQC.MQGMO_MSG_UNDER_CURSOR", config.getMQGetMessageOptions_options_MQC_MQGMO_MSG_UNDER_CURSOR());
		putNotNull(params, "options.MQC.MQGMO_SYNCPOINT", config.getMQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT());
		putNotNull(params, "options.MQC.MQGMO_NO_WAIT", config.getMQGetMessageOptions_options_MQC_MQGMO_NO_WAIT());
		putNotNull(params, "options.MQC.MQGMO_WAIT", config.getMQGetMessageOptions_options_MQC_MQGMO_WAIT());
		putNotNull(params, "options.MQC.MQGMO_NONE", config.getMQGetMessageOptions_options_MQC_MQGMO_NONE());
		putNotNull(params, "options.MQC.MQGMO_NO_SYNCPOINT", config.getMQGetMessageOptions_options_MQC_MQGMO_NO_SYNCPOINT());
		putNotNull(params, "options.MQC.MQGMO_SYNCPOINT_IF_PERSISTENT", config.getMQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT_IF_PERSISTENT());
		putNotNull(params, "options.MQC.MQGMO_UNLOCK", config.getMQGetMessageOptions_options_MQC_MQGMO_UNLOCK());
		putNotNull(params, "resolvedQueueName", config.getMQGetMessageOptions_resolvedQueueName());
		putNotNull(params, "waitInterval", config.getMQGetMessageOptions_waitInterval());

		return params;
	}

	/**
	 * The order is required: pid must exist before getManagerFromContext builds the cache key, and
	 * the manager must exist before buildQueue opens the queue on it; any failure is logged and
	 * rethrown to the do* caller.
	 */
	private void connect() throws Exception {
		try {
			EngineContext context = ProcessContext.getEngineContext();
			pid = String.valueOf(context.getId());

			/* -----------------------------------------
			 * Setting the enviroment paramaters
			 * -----------------------------------------
			 */
			Hashtable<String, Object> enviromentMap = getEnviromentMap();
			EnvironmentBuilder mqEnvironment = new EnvironmentBuilder();
			mqEnvironment.setEnviroment(enviromentMap);

			QMBuilder mgrBuilder = new QMBuilder();
			Map<String, Object> managerParams = getMQQueueManagerMap();
			mgrBuilder.setProperties(managerParams);

			manager = getManagerFromContext(mgrBuilder, enviromentMap);

			// Syncpoint availability is only logged; it does not change how later puts, gets or
			// commits behave.
			int syncpointAvailability = manager.getSyncpointAvailability();
			if (syncpointAvailability == MQConstants.MQSP_NOT_AVAILABLE) {
				LOGGER.debug("Syncpointing: not available");
			}
			if (syncpointAvailability == MQConstants.MQSP_AVAILABLE) {
				LOGGER.debug("Syncpointing: available");
			}

			remoteManager = config.getRemoteQueueManager_name();
			queue = buildQueue(manager, remoteManager);

		} catch (Exception e) {
			LogHelper.generalError(e);
			throw e;
		}
	}

	/**
	 * Null-safe toString, so a Boolean TRUE and the string "true" compare the same way in
	 * buildQueue.
	 */
	private String val2String(Object value) {
		if (value == null) {
			return null;
		}
		return value.toString();
	}

	/**
	 * Opens the configured queue on the given manager, combining the configured open and close options.
	 */
	public MQQueue buildQueue(MQQueueManager manager, String remoteManager) throws MQException, ReflectionException {
		String queueName;
		// Flags start at zero, so only options set to true apply; e.g. MQOO_OUTPUT=true with
		// MQOO_INQUIRE=true gives the bitwise OR of both constants, and "false" or any other text
		// adds nothing.
		int openOptions = 0;
		int closeOptions = 0;
		String alternateUserId = null;
		String dynQueueName = null;

		Map<String, Object> parameters = getMQQueueMap();

		/* -----------------------------------------
		 * Setting the parameters
		 * -----------------------------------------
		 */
		queueName = (String) parameters.get(MQQUEUE_NAME);
		// Checked before any MQ call, so a missing or blank queue name stops every operation,
		// commit and rollback included, with a NullPointerException that connect logs and
		// rethrows.
		if (queueName == null || queueName.trim().length() < 1)
			throw new NullPointerException("Queue name can not be null or an empty string.");

		// Hashtable key order is unspecified, but the bitwise OR gives the same result in any
		// order.
		for (String paramName : parameters.keySet()) {
			if (paramName.startsWith(MQQUEUE_OPENOPTIONSWITHDOT)) {
				String paramValue = val2String(parameters.get(paramName));
				if (paramValue != null && paramValue.trim().equalsIgnoreCase("true")) {
					openOptions |= MQC_GETTER.readIntField(paramName.substring(MQQUEUE_OPENOPTIONSWITHDOT.length()));
				}
			}

			if (paramName.startsWith(MQQUEUE_CLOSEOPTIONSWITHDOT)) {
				String paramValue = val2String(parameters.get(paramName));
				if (paramValue != null && paramValue.trim().equalsIgnoreCase("true")) {
					closeOptions |= MQC_GETTER.readIntField(paramName.substring(MQQUEUE_CLOSEOPTIONSWITHDOT.length()));
				}
			}
		}

		Object auid = parameters.get(MQQUEUE_ALTERNATEUSERID);
		Object dqname = parameters.get(MQQUEUE_DYNAMICQUEUENAME);

		// Blank strings are turned into null, so accessQueue receives either a real value or null,
		// never an empty string.
		alternateUserId = auid != null && ((String) auid).trim().length() > 0 ? (String) auid : null;
		dynQueueName = dqname != null && ((String) dqname).trim().length() > 0 ? (String) dqname : null;

		MQQueue queue = null;

		/* -----------------------------------------
		 * Try to get the queue handle
		 * -----------------------------------------
		 */
		try {
			// On success the handle is opened with the combined open options, on the remote
			// manager if one is configured.
			queue = manager.accessQueue(queueName, openOptions, remoteManager, dynQueueName, alternateUserId);

		} catch (MQException mqex) {
			// object already exists, open the dynamic queue by its name instead
			if (mqex.reasonCode == MQConstants.MQRC_OBJECT_ALREADY_EXISTS) {
				queue = manager.accessQueue(dynQueueName, openOptions, remoteManager, null, alternateUserId);

			} else if (mqex.reasonCode == MQConstants.MQRC_OPTIONS_ERROR) {
				LOGGER.warn("Probably missing open queue parameter that specify get/put mode. Get mode parameters: MQOO_INPUT_AS_Q_DEF, MQOO_INPUT_EXCLUSIVE, MQOO_INPUT_SHARED. Put mode parameters: MQOO_OUTPUT");
				mqex.printStackTrace();
				throw mqex;

			} else {
				// Both non-matching branches print and rethrow, so connect logs the failure and
				// the do* method turns it into an error document.
				mqex.printStackTrace();
				throw mqex;
			}
		}

		// Zero means no close option was configured, so the queue keeps the close options the
		// library gave it on open.
		if (closeOptions != 0) {
			queue.closeOptions = closeOptions;
		}

		return queue;
	}

	/**
	 * Closes only the queue; the manager stays cached for later calls. A failure to close is
	 * logged as a warning and not propagated, so it cannot replace the operation's own result.
	 */
	private void disconnect() {
		if (queue != null) {
			try {
				queue.close();
			} catch (Exception ex) {
				LOGGER.warn("Queue cleanup: ", ex);
			}
		}
	}

	/**
	 * Looks the manager up in the engine context and connects only on a miss; a cached holder is
	 * returned as it is, without comparing its environment with the current configuration.
	 */
	private MQQueueManager getManagerFromContext(QMBuilder mgrBuilder, Hashtable<String, Object> enviromentMap) throws MQException,
			MalformedURLException {
		String queueManagerName = mgrBuilder.getQueueManagerName();

		if (queueManagerName == null) {
			// This fallback is used both in the cache key and as the name passed to the
			// MQQueueManager constructor.
			queueManagerName = "defaultName";
		}

		// E.g. manager "QM1" in engine context 42 gives "QM1_42", so each engine context gets its
		// own manager, while repeated calls in one context share it.
		managerName = queueManagerName + "_" + pid;

		LOGGER.debug("Getting manager " + managerName + " from Context.");
		EngineContext econtext = ProcessContext.getEngineContext();

		QMHolder managerHolder = (QMHolder) econtext.getObject(managerName);

		if (managerHolder == null) {
			LOGGER.debug("No such manager in Context. Creating new one.");
			// Check ccdturl
			URL ccdtURL = null;

			String urlFromJvm1 = null;
			String ccdtName = System.getProperty("MQCHLTAB");
			String ccdtPath = System.getProperty("MQCHLLIB");
			// Both properties must be non-blank; e.g. MQCHLLIB "/opt/mq" with MQCHLTAB "chl.tab"
			// gives the file URI "file:/opt/mq/chl.tab".
			if (StringUtils.isNotEmptyTrim(ccdtName) && StringUtils.isNotEmptyTrim(ccdtPath)) {
				urlFromJvm1 = new File(ccdtPath, ccdtName).toURI().toString();
			}
			String urlFromJvm2 = System.getProperty("x4.mqseries.ccdtUrl");

			String urlFromAdapter = config.getCcdtURL();

			// later sources override earlier ones; the adapter setting wins
			if (StringUtils.isNotEmptyTrim(urlFromJvm1)) {
				ccdtURL = new URL(urlFromJvm1);
			}
			if (StringUtils.isNotEmptyTrim(urlFromJvm2)) {
				ccdtURL = new URL(urlFromJvm2);
			}
			if (StringUtils.isNotEmptyTrim(urlFromAdapter)) {
				ccdtURL = new URL(urlFromAdapter);
			}
			// With a CCDT URL the constructor that takes the URL is used; otherwise the connection
			// relies only on the environment table.
			if (ccdtURL != null) {
				managerHolder = new QMHolder(new MQQueueManager(queueManagerName, mgrBuilder.buildEnviromentTable(enviromentMap), ccdtURL));
			} else {
				managerHolder = new QMHolder(new MQQueueManager(queueManagerName, mgrBuilder.buildEnviromentTable(enviromentMap)));
			}

			// Storing the holder here lets later calls in this engine context skip connecting.
			econtext.setObject(managerName, managerHolder);
		}
		LOGGER.debug("Returning manager.");
		return managerHolder.getManager();
	}

	/**
	 * Used by doSend with the message map it already built, so the Charset element reflects a
	 * configured characterSet override rather than the sent message alone.
	 */
	private void createXMLHeader(MQMessage msg, Element rootEl, Map<String, Object> mqMessageMap) {

		Element headerEl = rootEl.addElement("header");
		Element messageParamEl = headerEl.addElement("CorrelationID");
		// Correlation and message ids are binary, so they are written as Base64 text.
		messageParamEl.setText(Base64.encodeToString(msg.correlationId));
		messageParamEl = headerEl.addElement("MessageID");
		messageParamEl.setText(Base64.encodeToString(msg.messageId));
		messageParamEl = headerEl.addElement("MessageSequenceNr");
		messageParamEl.setText(Integer.toString(msg.messageSequenceNumber));
		messageParamEl = headerEl.addElement("MessageFormat");
		// Descriptor strings are trimmed before going into the header.
		messageParamEl.setText(XML10Support.filterToValidXmlString(msg.format.trim()));
		messageParamEl = headerEl.addElement("ReplyToQueue");
		messageParamEl.setText(XML10Support.filterToValidXmlString(msg.replyToQueueName).trim());
		messageParamEl = headerEl.addElement("ReplyToQueueMngr");
		messageParamEl.setText(XML10Support.filterToValidXmlString(msg.replyToQueueManagerName).trim());
		messageParamEl = headerEl.addElement("BackoutCount");
		messageParamEl.setText(Integer.toString(msg.backoutCount));
		messageParamEl = headerEl.addElement("PutDateTime");
		// putDateTime is a Calendar; its Date is formatted as "yyyy-MM-dd HH:mm:ss" in the JVM
		// default time zone.
		messageParamEl.setText(sdt.format(msg.putDateTime.getTime()));
		// getCharacterSet lets a configured characterSet win over the message's own value, so the
		// header may show the configured charset.
		int characterSet = getCharacterSet(msg, mqMessageMap);
		messageParamEl = headerEl.addElement("Charset");
		messageParamEl.setText(XML10Support.filterToValidXmlString(CCSIDConversionTable.CCSIDToString(characterSet)));

	}

	/**
	 * Same header as the other overload, but it rebuilds the message map from configuration;
	 * receiveXML uses this one.
	 */
	private void createXMLHeader(MQMessage msg, Element rootEl) {

		Element headerEl = rootEl.addElement("header");
		Element messageParamEl = headerEl.addElement("CorrelationID");
		messageParamEl.setText(Base64.encodeToString(msg.correlationId));
		messageParamEl = headerEl.addElement("MessageID");
		messageParamEl.setText(Base64.encodeToString(msg.messageId));
		messageParamEl = headerEl.addElement("MessageSequenceNr");
		messageParamEl.setText(Integer.toString(msg.messageSequenceNumber));
		messageParamEl = headerEl.addElement("MessageFormat");
		messageParamEl.setText(XML10Support.filterToValidXmlString(msg.format.trim()));
		messageParamEl = headerEl.addElement("ReplyToQueue");
		messageParamEl.setText(XML10Support.filterToValidXmlString(msg.replyToQueueName).trim());
		messageParamEl = headerEl.addElement("ReplyToQueueMngr");
		messageParamEl.setText(XML10Support.filterToValidXmlString(msg.replyToQueueManagerName).trim());
		messageParamEl = headerEl.addElement("BackoutCount");
		messageParamEl.setText(Integer.toString(msg.backoutCount));
		messageParamEl = headerEl.addElement("PutDateTime");
		messageParamEl.setText(sdt.format(msg.putDateTime.getTime()));
		int characterSet = getCharacterSet(msg, getMQMessageMap());
		messageParamEl = headerEl.addElement("Charset");
		messageParamEl.setText(XML10Support.filterToValidXmlString(CCSIDConversionTable.CCSIDToString(characterSet)));

	}

	/**
	 * The raw bytes are kept undecoded; the charset attribute names the encoding a consumer must
	 * apply after Base64-decoding the text.
	 */
	private void setToXmlBodyAsBase64(byte[] buff, Element bodyEl, int characterSet) {
		bodyEl.setText(Base64.encodeToString(buff));
		bodyEl.addAttribute("encoding", "Base64");
		bodyEl.addAttribute("charset", CCSIDConversionTable.CCSIDToString(characterSet));
	}

	/**
	 * Gets one message and wraps it as a "document" element holding body and header, parsing the
	 * payload as XML when it can and otherwise storing it as Base64.
	 */
	private X4Document receiveXML(int maxMessageSize) throws Exception {
		try {

			MessageBuilder msgBuilder = new MessageBuilder();
			Map<String, Object> msgParams = getMQMessageMap();

			msgBuilder.setProperties(msgParams);

			GetMessageOptionsBuilder gmoBuilder = new GetMessageOptionsBuilder();
			Map<String, Object> getOptParams = getMQGetMessageOptions();
			gmoBuilder.setProperties(getOptParams);

			MQMessage msg;

			// A positive size selects the overload with a size limit; doReceive always passes 0,
			// so the other overload runs.
			if (maxMessageSize > 0) {
				msg = Operations.getMessageMsg(manager, queue, msgBuilder.buildMessage(), gmoBuilder.buildGetMessageOptions(), maxMessageSize);
			} else {
				msg = Operations.getMessageMsg(manager, queue, msgBuilder.buildMessage(), gmoBuilder.buildGetMessageOptions());
			}
			// The buffer is sized to the data length, so readFully fills it entirely.
			byte[] buff = new byte[msg.getDataLength()];
			LOGGER.debug("Message format: " + msg.format);
			LOGGER.debug("Byte array length: " + msg.getDataLength());
			msg.readFully(buff);

			Document doc = DocumentFactory.getInstance().createDocument("UTF-8");

			// The body is added before the header, so in the output the body element comes first
			// under document.
			Element rootEl = doc.addElement("document");
			Element bodyEl = rootEl.addElement("body");

			createXMLHeader(msg, rootEl);

			Document docBody = null;
			String stringMessage = null;

			int characterSet = getCharacterSet(msg, msgParams);

			// Decoded with the configured override or else the message's characterSet; if the JVM
			// does not support the resulting name, new String throws UnsupportedEncodingException,
			// an IOException, which the outer handler logs and rethrows.
			stringMessage = new String(buff, CCSIDConversionTable.CCSIDToString(characterSet));

			LOGGER.debug("MQSeries adapter. PID: " + pid + " Message buffer: " + stringMessage);
			try {
				// The configured format is compared, not the received message's format; with
				// "MQC.MQFMT_NONE" configured, the payload is never parsed.
				if ("MQC.MQFMT_NONE".equals(msgParams.get("format"))) {
					setToXmlBodyAsBase64(buff, bodyEl, characterSet);
				} else {
					// Strip a leading byte order mark
					if (0xFEFF == stringMessage.charAt(0)) {
						stringMessage = stringMessage.substring(1);
					}
					docBody = DOM4jUtils.parseText(stringMessage);
					// The parsed root is detached before being added, because dom4j will not add a
					// node that still has a parent.
					bodyEl.add(docBody.getRootElement().detach());
				}
			} catch (Exception e) {
				// Any failure in the parse path, whether malformed XML or charAt on an empty
				// message, lands here, so the body element always gets content.
				LOGGER.debug("receiveToXML exception while trying to parse the message. Creating a Base64 string");
				setToXmlBodyAsBase64(buff, bodyEl, characterSet);
			}
			// Status becomes ok only once the document is complete; the earlier failures leave it
			// to the caller.
			status.setOk();
			return X4DocumentFactory.createX4Document(doc, doc.getXMLEncoding(), "text/xml");

		} catch (ReflectionException reflex) {
			LOGGER.error("receiveToXML exception. PID: " + pid, reflex);
			throw reflex;
		} catch (IOException ioex) {
			LOGGER.error("receiveToXML exception. PID: " + pid, ioex);
			throw ioex;
		} catch (MQException mqex) {
			// An empty queue after the wait is treated as a timeout rather than an error: the
			// status is marked and null is returned.
			if (mqex.reasonCode == MQConstants.MQRC_NO_MSG_AVAILABLE) {
				status.setTimeoutExceed();
				return null;
			} else {
				LOGGER.error("receiveToXML exception. PID: " + pid, mqex);
				throw mqex;
			}
		}
	}

	/**
	 * Builds get options by hand rather than through GetMessageOptionsBuilder, which only
	 * receiveXML uses.
	 */
	private MQGetMessageOptions buildGetMessageOptions() throws ReflectionException {
		Map<String, Object> getOptParams = getMQGetMessageOptions();

		MQGetMessageOptions gmo = new MQGetMessageOptions();

		// The library's default options are kept and the configured flags are added to them, as
		// are the match options on the next line.
		gmo.options = gmo.options + extract(getOptParams, GETMESSAGEOPTIONSWITHDOT);

		gmo.matchOptions = gmo.matchOptions + extract(getOptParams, MATCHWITHDOT);

		List<String> ignoredPrefix = new ArrayList<String>();
		ignoredPrefix.add(GETMESSAGEOPTIONSWITHDOT);
		ignoredPrefix.add(MATCHWITHDOT);
		ignoredPrefix.add(MQGETMESSAGEOPTIONS_WAITINTERVAL);

		// The ignored prefixes keep SetPropertiesUtil from treating flag keys and waitInterval as
		// plain fields.
		SetPropertiesUtil.setFields(gmo, getOptParams, ignoredPrefix);

		// waitInterval
		String waitInterval = null;
		// Only Integer and String values are handled; an Integer is converted to text so both go
		// through the same parsing.
		Object wi = getOptParams.get(MQGETMESSAGEOPTIONS_WAITINTERVAL);
		if (wi != null) {
			if (wi instanceof Integer) {
				waitInterval = String.valueOf(wi);
			} else {
				waitInterval = (String) wi;
			}
		}

		if (waitInterval != null) {
			// E.g. "MQC.MQWI_UNLIMITED" in any case gives the unlimited constant, "5000" gives
			// 5000, and "abc" only logs a warning, leaving the default wait interval in place.
			if (waitInterval.trim().equalsIgnoreCase("MQC.MQWI_UNLIMITED")) {
				gmo.waitInterval = MQConstants.MQWI_UNLIMITED;
			} else {
				try {
					gmo.waitInterval = Integer.parseInt(waitInterval);
				} catch (NumberFormatException e) {
					LOGGER.warn("waitInterval value was not parsable to Int. Value: " + waitInterval);
				}
			}
		}

		return gmo;
	}

	/**
	 * Sums the constant values of every key with the given prefix whose value is the string "true"
	 * or Boolean TRUE; e.g. options.MQC.MQGMO_WAIT="true", options.MQC.MQGMO_CONVERT=TRUE and
	 * options.MQC.MQGMO_SYNCPOINT="false" give MQGMO_WAIT + MQGMO_CONVERT.
	 */
	public static int extract(Map<String, Object> params, String prefix) throws ReflectionException {
		int options = 0;

		for (String paramName : params.keySet()) {
			if (paramName.startsWith(prefix)) {
				Object paramValue = params.get(paramName);

				if (paramValue != null) {
					if (paramValue instanceof String && ((String) paramValue).trim().equalsIgnoreCase("true")) {
						options += MQC_GETTER.readIntField(paramName.substring(prefix.length()));
					}
					if (paramValue instanceof Boolean && (Boolean) paramValue) {
						options += MQC_GETTER.readIntField(paramName.substring(prefix.length()));
					}
				}
			}
		}
		return options;
	}

	/**
	 * Returns the raw payload bytes without XML wrapping, labelled with the resolved charset name
	 * and no content type.
	 */
	private X4Document receive(int maxMessageSize) throws Exception {

		try {
			MessageBuilder msgBuilder = new MessageBuilder();
			Map<String, Object> msgParams = getMQMessageMap();
			msgBuilder.setProperties(msgParams);

			MQGetMessageOptions gmo = buildGetMessageOptions();

			MQMessage msg;
			if (maxMessageSize > 0) {
				msg = Operations.getMessageMsg(manager, queue, msgBuilder.buildMessage(), gmo, maxMessageSize);
			} else {
				msg = Operations.getMessageMsg(manager, queue, msgBuilder.buildMessage(), gmo);
			}

			byte[] msgBody = new byte[msg.getDataLength()];
			msg.readFully(msgBody);

			// The charset only labels the returned document here; the bytes themselves are not
			// decoded.
			int characterSet = getCharacterSet(msg, msgParams);

			status.setOk();

			return X4DocumentFactory.createX4Document(msgBody, CCSIDConversionTable.CCSIDToString(characterSet), null);

		} catch (MQException e) {
			if (e.reasonCode == MQConstants.MQRC_NO_MSG_AVAILABLE) {
				status.setTimeoutExceed();
				return null;
			}
			throw e;
		}
	}

	/**
	 * Precedence: 0, then the message's characterSet, then a configured override; e.g. a message
	 * with 1208 and a configured "850" yields 850. A blank string keeps the message value, and
	 * non-numeric text throws NumberFormatException.
	 */
	private int getCharacterSet(MQMessage msg, Map<String, Object> params) {
		int characterSet = 0;

		if (msg != null) {
			characterSet = msg.characterSet;
		}

		if ((params != null) && (params.containsKey("characterSet"))) {
			if (params.get("characterSet") instanceof Integer) {
				characterSet = (Integer) params.get("characterSet");
			} else if (params.get("characterSet") instanceof String && ((String) params.get("characterSet")).trim().length() > 0) {
				characterSet = Integer.parseInt(((String) params.get("characterSet")).trim());
			}
		}

		return characterSet;
	}

	/**
	 * Wraps the queue depth in a single element, e.g. 3 messages give <Count>3</Count>.
	 */
	private X4Document count() throws Exception {
		try {
			int count = Operations.getCountMsg(queue);

			status.setOk();
			Document res = DocumentFactory.getInstance().createDocument();
			res.addElement("Count").setText(String.valueOf(count));
			return X4DocumentFactory.createX4Document(res);

		} catch (MQException e) {
			// Handled like the receive paths: timeout status and a null result instead of an
			// error.
			if (e.reasonCode == MQConstants.MQRC_NO_MSG_AVAILABLE) {
				status.setTimeoutExceed();
				return null;
			}
			throw e;
		}
	}

	@Override
	public X4Document doSend(X4Document input) {
		try {
			this.connect();

			MessageBuilder msgBuilder = new MessageBuilder();
			Map<String, Object> mqMessageMap = getMQMessageMap();

			msgBuilder.setProperties(mqMessageMap);

			// Passing a null message means only the configuration counts; 0 signals that no
			// characterSet is configured.
			int characterSet = getCharacterSet(null, mqMessageMap);

			if (characterSet == 0) {
				if (input.getEncoding() != null) {
					// Falls back to the input document's encoding mapped to a CCSID; if the
					// mapping cannot be parsed as an int, the exception ends in the catch below as
					// an error document.
					characterSet = Integer.parseInt(CCSIDConversionTable.StringToCCSID(input.getEncoding()));
				}
			}

			if (characterSet != 0) {
				// Only a non-zero value is set, so with neither source the builder keeps its own
				// default.
				msgBuilder.setProperty("characterSet", Integer.toString(characterSet));
			}

			msgBuilder.setContent(input.getAsByteArray());

			MQMessage msg = msgBuilder.buildMessage();

			PutMessageOptionsBuilder pmoBuilder = new PutMessageOptionsBuilder();
			
			pmoBuilder.setProperties(getMQPutMessageOptions());
			
			MQPutMessageOptions pmo = pmoBuilder.buildPutMessageOptions();

			// The header is built after the put so that it reads the descriptor fields as they
			// stand once sendMessage returns.
			Operations.sendMessage(manager, queue, msg, pmo);

			Document result = DocumentFactory.getInstance().createDocument();
			Element rootEl = result.addElement("document");

			createXMLHeader(msg, rootEl, mqMessageMap);

			X4Document doc = X4DocumentFactory.createX4Document(result, "UTF-8", "text/xml");

			LOGGER.debug("MQSeries adapter.PID: " + pid + " Output document: " + doc.getAsString());

			status.setOk();
			return doc;

		} catch (Exception e) {
			// Any failure, including one in connect, becomes an error document with error status
			// instead of an exception.
			LogHelper.generalError(e);
			status.setError();
			return X4DocumentFactory.createX4Document(e);
		} finally {
			try {
				// Runs on every path so the queue opened by connect is always closed; the manager
				// stays cached.
				this.disconnect();
			} catch (Exception ignored) {
			}
		}

	}

	@Override
	public X4Document doReceive(X4Document input) {
		try {
			X4Document doc = null;
			this.connect();
			// Always 0, so the receive helpers call the overload without a size limit.
			int maxMessageSize = 0;
			// toXML equal to "true" in any case selects XML wrapping; null or any other value
			// returns the raw bytes.
			if (config.getToXML() != null && config.getToXML().toUpperCase().compareTo("TRUE") == 0) {
				doc = receiveXML(maxMessageSize);
			} else {
				doc = receive(maxMessageSize);
			}

			LOGGER.debug("MQSeries adapter.PID: " + pid + " Output document: " + ((doc != null) ? doc.getAsString() : "No output"));

			// Null means no message arrived; in that case the helper has already set the timeout
			// status.
			return doc;

		} catch (Exception e) {
			LogHelper.generalError(e);
			status.setError();
			return X4DocumentFactory.createX4Document(e);
		} finally {
			try {
				this.disconnect();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * connect fetches the same cached manager that earlier calls in this engine context used, so
	 * commit covers their syncpoint work; it also opens the configured queue, so a valid queue
	 * name is needed even here.
	 */
	@Override
	public X4Document doCommit(X4Document input) {
		try {
			this.connect();
			LOGGER.debug("Commiting");
			manager.commit();

			status.setOk();
			return null;
		} catch (Exception e) {
			LogHelper.generalError(e);
			status.setError();

			return X4DocumentFactory.createX4Document(e);

		} finally {
			try {
				this.disconnect();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Like doCommit, but backs out the unit of work on the cached manager instead of committing
	 * it.
	 */
	@Override
	public X4Document doRollback(X4Document input) {
		try {
			this.connect();
			LOGGER.debug("Rollbacking");
			manager.backout();

			status.setOk();
			return null;

		} catch (Exception e) {
			LogHelper.generalError(e);
			status.setError();

			return X4DocumentFactory.createX4Document(e);
		} finally {
			try {
				this.disconnect();
			} catch (Exception ignored) {
			}
		}
	}

	@Override
	public X4Document doCount(X4Document input) {
		try {
			X4Document doc = null;
			this.connect();
			doc = count();

			LOGGER.debug("MQSeries adapter.PID: " + pid + " Output document: " + ((doc != null) ? doc.getAsString() : "No output"));

			// A null document means count saw no message and set the timeout status, which must
			// not be overwritten with ok.
			if (doc != null) {
				status.setOk();
			}
			return doc;

		} catch (Exception e) {
			LogHelper.generalError(e);
			status.setError();
			return X4DocumentFactory.createX4Document(e);
		} finally {
			try {
				this.disconnect();
			} catch (Exception ignored) {
			}
		}
	}

}
