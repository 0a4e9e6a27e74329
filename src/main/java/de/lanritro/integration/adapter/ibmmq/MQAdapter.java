/*
 * Exposes IBM WebSphere MQ messaging to the integration server as an adapter. A nested
 * Configuration bean holds the connection, queue, message and option settings as nullable fields,
 * and init hands that very bean, with the given Status, to a new MQOperationsImpl. The five
 * operations Send, Receive, Commit, Rollback and Count each forward their X4Document input
 * unchanged to that client and return its result. Calls must run in the order init, then
 * operations, because the client field is only assigned in init. Settings written through
 * getConfigurationBean before init are the ones the client is built with, since the same instance
 * is passed along. cleanup only logs and leaves the client in place.
 */
package de.lanritro.integration.adapter.ibmmq;

import de.lanritro.integration.adapter.annotations.AdapterDescription;
import de.lanritro.integration.adapter.annotations.AdapterOperation;
import de.lanritro.integration.adapter.annotations.AdapterParameter;
import de.lanritro.integration.adapter.annotations.AllowedPropertiesValue;
import de.lanritro.integration.adapter.annotations.AllowedPropertyValue;
import de.lanritro.integration.adapter.annotations.TransferAdapterIcon;
import de.lanritro.integration.adapter.core.Adapter;
import de.lanritro.integration.adapter.core.AdapterException;
import de.lanritro.integration.adapter.core.AdapterParameterDataType;
import de.lanritro.integration.adapter.core.Status;
import de.lanritro.integration.server.license.Reaction;
import de.lanritro.integration.server.license.RequiresLicense;
import de.lanritro.integration.util.x4documents.X4Document;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Declares the adapter to the framework through annotations: a license requirement whose violation
 * reaction is Log, a display name, description, category and version, and Configuration as its
 * configuration bean class. The class holds no MQ logic of its own; it keeps one Configuration and
 * one MQOperations client and forwards each operation to the client. Because it also implements
 * MQOperations, the adapter and its client share one set of operation signatures. Being
 * Serializable, instances can be written to object streams.
 */
@RequiresLicense(
	violationReaction = Reaction.Log)
@AdapterDescription(
	displayName = "Websphere MQ",
	description = "MQ Series Adapter sends and receives messages using IBM WebSphere MQ.",
	category = "Message Oriented Middleware",
	configurationBeanClass = MQAdapter.Configuration.class,
	version	= "1.0.0")	
@TransferAdapterIcon
public class MQAdapter implements Adapter, Serializable, MQOperations {
	/**
	 * Fixed stream version for Java serialization. Keeping it unchanged lets a stream written by
	 * one build be read by another build with compatible fields. Changing it makes older streams
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3197080130821903918L;

	/**
	 * One logger shared by all instances; being static, it is not part of the serialized state.
	 * Every use below is wrapped in isDebugEnabled, so the message strings are only built when
	 * debug output is on.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(MQAdapter.class);
	
    /**
     * Created together with the adapter and never reassigned, so getConfigurationBean always
     * returns this same non-null object. init passes this very instance to the client, so setters
     * called on the returned bean before init decide what the client is built with. Whether later
     * changes reach an already built client depends on MQOperationsImpl.
     */
    private final Configuration configuration =  new Configuration();
              
    /**
     * Target of every operation method. It stays null until init runs, so calling doSend,
     * doReceive, doCommit, doRollback or doCount before init throws NullPointerException. A second
     * init replaces it with a new client, and nothing in this class closes the previous one.
     */
    private MQOperations client;
    
    /**
     * Plain bean of optional settings. Every field starts null and is read and written only
     * through its getter and setter pair; no method here validates, converts or combines values.
     * Integer and Boolean fields use wrapper types, so null means not set, which is distinct from
     * 0 or false. Code that unboxes a getter result into int or boolean throws
     * NullPointerException when the value was never set. The AdapterParameter annotations carry
     * the display name, data type, description, optionality and, for the flags, a declared default
     * for the framework to read.
     */
    public static class Configuration {
	    /**
	     * Stored as text rather than Boolean, although its description allows only true or false
	     * for the Receive operation. No parsing happens here, so any string, including one with
	     * other letter case or surrounding spaces, is kept exactly as given.
	     */
	    @AdapterParameter(
	    	dataType = AdapterParameterDataType.STRING,
	    	displayName = "toXML",
	    	description = "(If property \"Operation\" is set to \"Receive\")  Allowed values: \"true\" or \"false\"; If value is \"false\", "
	    			+ "the result of process is a message; if \"true\": the result is a generated XML document with specific structure",
	    	optional = true)
	    private String toXML = null;

	    /**
	     * A second queue manager name held alongside MQQueueManager_name. This bean keeps the two
	     * independently and never copies one into the other, so setting only one leaves the other
	     * null.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "RemoteQueueManager_name",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String RemoteQueueManager_name = null;

	    /**
	     * First of the MQEnvironment_ connection settings. CCSID, port and localAddressSetting are
	     * Integer, so an unset value stays null rather than 0. The similarly named
	     * MQEnvironment_properties_ entries further down are separate String fields, and no value
	     * is shared between the two groups.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQEnvironment_CCSID",
		    	description = "MQ specific parameter.",
		    	optional = true)
	    private Integer MQEnvironment_CCSID = null;

	    /**
	     * Held as Integer with no range check, so zero, negative or out-of-range port numbers are
	     * accepted by the setter unchanged.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQEnvironment_port",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQEnvironment_port = null;

	    /**
	     * Integer like the port; the bean attaches no meaning to its values and keeps whatever
	     * number is set, or null.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQEnvironment_localAddressSetting",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQEnvironment_localAddressSetting = null;

	    /**
	     * Host name, channel and user ID are free text with no trimming or format check; null
	     * means the field was left empty.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_hostname",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_hostname = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_channel",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_channel = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_userID",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_userID = null;

	    /**
	     * Declared with the PASSWORD data type, unlike the MQEnvironment_ strings around it. The
	     * value itself is an ordinary String, and its getter returns it unchanged.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.PASSWORD,
		    	displayName = "MQEnvironment_password",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_password = null;

	    /**
	     * Start of the MQEnvironment_properties_ group, each field named after an MQC property
	     * key. All of them are typed STRING, including those whose names suggest numbers, such as
	     * CCSID and PORT. A value entered as 123 is therefore held as the three-character text
	     * 123, and no conversion is done in this class.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_properties_MQC_SSL_CIPHER_SUITE_PROPERTY",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_properties_MQC_SSL_CIPHER_SUITE_PROPERTY = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_properties_MQC_TRANSPORT_PROPERTY",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_properties_MQC_TRANSPORT_PROPERTY = null;

	    /**
	     * Text counterpart of the Integer MQEnvironment_CCSID above; the two are independent
	     * fields, and setting one does not fill the other.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_properties_MQC_CCSID_PROPERTY",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_properties_MQC_CCSID_PROPERTY = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_properties_MQC_USER_ID_PROPERTY",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_properties_MQC_USER_ID_PROPERTY = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_properties_MQC_CHANNEL_PROPERTY",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_properties_MQC_CHANNEL_PROPERTY = null;

	    /**
	     * Held as text even though its name refers to connect options; no parsing into flags
	     * happens in this class.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_properties_MQC_CONNECT_OPTIONS_PROPERTY",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_properties_MQC_CONNECT_OPTIONS_PROPERTY = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_properties_MQC_HOST_NAME_PROPERTY",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_properties_MQC_HOST_NAME_PROPERTY = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_properties_MQC_LOCAL_ADDRESS_PROPERTY",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_properties_MQC_LOCAL_ADDRESS_PROPERTY = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_properties_MQC_ORB_PROPERTY",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_properties_MQC_ORB_PROPERTY = null;

	    /**
	     * Unlike MQEnvironment_password, this one is declared with the plain STRING data type;
	     * both are kept as ordinary Strings.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_properties_MQC_PASSWORD_PROPERTY",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_properties_MQC_PASSWORD_PROPERTY = null;

	    /**
	     * Text counterpart of the Integer MQEnvironment_port; a value here is not checked to be
	     * numeric.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_properties_MQC_PORT_PROPERTY",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_properties_MQC_PORT_PROPERTY = null;

	    /**
	     * The three exit properties, receive, security and send, are each free text, kept and
	     * returned as given.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_properties_MQC_RECEIVE_EXIT_PROPERTY",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_properties_MQC_RECEIVE_EXIT_PROPERTY = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_properties_MQC_SECURITY_EXIT_PROPERTY",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_properties_MQC_SECURITY_EXIT_PROPERTY = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQEnvironment_properties_MQC_SEND_EXIT_PROPERTY",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQEnvironment_properties_MQC_SEND_EXIT_PROPERTY = null;

	    /**
	     * Both this name and MQQueue_name are optional at this level, so an empty configuration
	     * passes through this bean without complaint.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQQueueManager_name",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQQueueManager_name = null;

	    /**
	     * Its description text is empty, as are those of MQQueue_alternateUserId and
	     * MQMessage_putApplicationType; every other parameter carries a non-empty description.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQQueue_name",
		    	description = "",
		    	optional = true)
	    private String MQQueue_name = null;

	    /**
	     * Free text held separately from MQQueue_name; the bean does not derive one from the
	     * other.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQQueue_dynamicQueueName",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQQueue_dynamicQueueName = null;

	    /**
	     * Text held independently of the MQQueue_openOptions_MQC_MQOO_ALTERNATE_USER_AUTHORITY
	     * flag; setting one does not set the other.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQQueue_alternateUserId",
		    	description = "",
		    	optional = true)
	    private String MQQueue_alternateUserId = null;

	    /**
	     * Declared with the ARRAY data type and a fixed list of ten allowed choices, yet stored in
	     * a single String. Each choice's value equals its display name and is the constant's name
	     * as text, for example the text MQC.MQFMT_STRING, not the constant's content. Any code
	     * reading this field therefore receives the name.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.ARRAY,
		    	displayName = "MQMessage_format",
		    	description = "MQ specific parameter (xmlns:xlink=\"http://www.w3.org/1999/xlink\")",
		    	optional = true)
	    @AllowedPropertiesValue({@AllowedPropertyValue(displayName="MQC.MQFMT_STRING", value = "MQC.MQFMT_STRING"), 
		    			@AllowedPropertyValue(displayName="MQC.MQFMT_ADMIN", value = "MQC.MQFMT_ADMIN"),
		    			@AllowedPropertyValue(displayName="MQC.MQFMT_COMMAND_1", value = "MQC.MQFMT_COMMAND_1"),
		    			@AllowedPropertyValue(displayName="MQC.MQFMT_COMMAND_2", value = "MQC.MQFMT_COMMAND_2"),
		    			@AllowedPropertyValue(displayName="MQC.MQFMT_DEAD_LETTER_HEADER", value = "MQC.MQFMT_DEAD_LETTER_HEADER"),
		    			@AllowedPropertyValue(displayName="MQC.MQFMT_EVENT", value = "MQC.MQFMT_EVENT"),
		    			@AllowedPropertyValue(displayName="MQC.MQFMT_NONE", value = "MQC.MQFMT_NONE"),
		    			@AllowedPropertyValue(displayName="MQC.MQFMT_PCF", value = "MQC.MQFMT_PCF"),
		    			@AllowedPropertyValue(displayName="MQC.MQFMT_TRIGGER", value = "MQC.MQFMT_TRIGGER"),
		    			@AllowedPropertyValue(displayName="MQC.MQFMT_XMIT_Q_HEADER", value = "MQC.MQFMT_XMIT_Q_HEADER")})
	    private String MQMessage_format = null;

	    /**
	     * Application identity and origin data are free text with no length check in this bean.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQMessage_applicationIdData",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQMessage_applicationIdData = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQMessage_applicationOriginData",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQMessage_applicationOriginData = null;

	    /**
	     * Start of the Boolean option flags. Each flag names one MQ option constant and is
	     * declared with defaultValue false, while the field itself starts null, so until a value
	     * is set the getter returns null rather than false. The grouping into open, put, close,
	     * message, get and match options exists only in the names; this bean does not combine the
	     * flags into option masks.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_OUTPUT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_OUTPUT = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_FAIL_IF_QUIESCING",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_FAIL_IF_QUIESCING = null;

	    /**
	     * Listed among the open options, though its constant name carries MQDL rather than MQOO;
	     * like the others, it is a standalone nullable Boolean.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQDL_SUPPORTED",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQDL_SUPPORTED = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_ALTERNATE_USER_AUTHORITY",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_ALTERNATE_USER_AUTHORITY = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_BIND_AS_QDEF",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_BIND_AS_QDEF = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_BIND_NOT_FIXED",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_BIND_NOT_FIXED = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_BIND_ON_OPEN",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_BIND_ON_OPEN = null;

	    /**
	     * INPUT_AS_Q_DEF, INPUT_SHARED and INPUT_EXCLUSIVE are three independent flags; nothing
	     * here prevents more than one of them being true at the same time.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_INPUT_AS_Q_DEF",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_INPUT_AS_Q_DEF = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_INPUT_SHARED",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_INPUT_SHARED = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_INPUT_EXCLUSIVE",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_INPUT_EXCLUSIVE = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_INQUIRE",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_INQUIRE = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_PASS_ALL_CONTEXT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_PASS_ALL_CONTEXT = null;

	    /**
	     * The pass, save and set context flags that follow are likewise independent of one
	     * another, with no check for combinations.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_PASS_IDENTITY_CONTEXT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_PASS_IDENTITY_CONTEXT = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_SAVE_ALL_CONTEXT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_SAVE_ALL_CONTEXT = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_SET",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_SET = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_SET_ALL_CONTEXT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_SET_ALL_CONTEXT = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_openOptions_MQC_MQOO_SET_IDENTITY_CONTEXT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_openOptions_MQC_MQOO_SET_IDENTITY_CONTEXT = null;

	    /**
	     * Start of the put message options. The flags are nullable and independent of the get
	     * message option flags further down.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQPutMessageOptions_options_MQC_MQPMO_NEW_MSG_ID",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQPutMessageOptions_options_MQC_MQPMO_NEW_MSG_ID = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQPutMessageOptions_options_MQC_MQPMO_SYNCPOINT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQPutMessageOptions_options_MQC_MQPMO_SYNCPOINT = null;

	    /**
	     * Close options; DELETE and DELETE_PURGE can both be set true, since this bean does no
	     * cross-field checking.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_closeOptions_MQC_MQCO_DELETE",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_closeOptions_MQC_MQCO_DELETE = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQQueue_closeOptions_MQC_MQCO_DELETE_PURGE",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQQueue_closeOptions_MQC_MQCO_DELETE_PURGE = null;

	    /**
	     * Single message flag stored as a nullable Boolean. It is unrelated in storage to the
	     * Integer MQMessage_messageType, so both can be set with differing values.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQMessage_messageFlags_MQC_MQMT_REQUEST",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQMessage_messageFlags_MQC_MQMT_REQUEST = null;

	    /**
	     * Reply-to queue and queue manager names are free text, each null when not set.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQMessage_replyToQueueName",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQMessage_replyToQueueName = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQMessage_replyToQueueManagerName",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQMessage_replyToQueueManagerName = null;

	    /**
	     * Correlation, group and message identifiers are held as text; any conversion to another
	     * representation happens outside this bean.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQMessage_correlationId",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQMessage_correlationId = null;

	    /**
	     * Encoding is held as text here, while characterSet below is an Integer.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQMessage_encoding",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQMessage_encoding = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQMessage_groupId",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQMessage_groupId = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQMessage_messageId",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQMessage_messageId = null;

	    /**
	     * One of the three parameters with an empty description; it is stored as text even though
	     * its name suggests a type code.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQMessage_putApplicationType",
		    	description = "",
		    	optional = true)
	    private String MQMessage_putApplicationType = null;

	    /**
	     * Start of the Integer message fields. Each is null until set, so null can be told apart
	     * from an explicit 0.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQMessage_backoutCount",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQMessage_backoutCount = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQMessage_characterSet",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQMessage_characterSet = null;

	    /**
	     * No unit or range is enforced here; negative or zero values are stored as given.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQMessage_expiry",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQMessage_expiry = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQMessage_feedback",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQMessage_feedback = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQMessage_messageSequenceNumber",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQMessage_messageSequenceNumber = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQMessage_messageType",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQMessage_messageType = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQMessage_offset",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQMessage_offset = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQMessage_originalLength",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQMessage_originalLength = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQMessage_persistence",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQMessage_persistence = null;

	    /**
	     * Stored without bounds, so any Integer, including out-of-range priorities, is kept.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQMessage_priority",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQMessage_priority = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQMessage_report",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQMessage_report = null;

	    /**
	     * Declared Integer, unlike the String identifiers above.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQMessage_userId",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQMessage_userId = null;

	    /**
	     * Start of the get message options. SYNCPOINT, NO_SYNCPOINT and SYNCPOINT_IF_PERSISTENT
	     * are separate flags, and this bean allows any mix of them.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT = null;

	    /**
	     * WAIT and NO_WAIT are independent fields, so both may be true or both null; the bean
	     * takes no position on which wins.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_WAIT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_WAIT = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_NO_WAIT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_NO_WAIT = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_ACCEPT_TRUNCATED_MSG",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_ACCEPT_TRUNCATED_MSG = null;

	    /**
	     * The browse flags, first, next and under cursor, are separate nullable Booleans with no
	     * ordering rule in this class.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_BROWSE_FIRST",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_BROWSE_FIRST = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_BROWSE_MSG_UNDER_CURSOR",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_BROWSE_MSG_UNDER_CURSOR = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_BROWSE_NEXT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_BROWSE_NEXT = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_CONVERT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_CONVERT = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_FAIL_IF_QUIESCING",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_FAIL_IF_QUIESCING = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_LOCK",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_LOCK = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_MSG_UNDER_CURSOR",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_MSG_UNDER_CURSOR = null;

	    /**
	     * A NONE flag stored like the others, so it can be true while other option flags are also
	     * true.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_NONE",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_NONE = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_MARK_SKIP_BACKOUT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_MARK_SKIP_BACKOUT = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_NO_SYNCPOINT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_NO_SYNCPOINT = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT_IF_PERSISTENT",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT_IF_PERSISTENT = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_UNLOCK",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_UNLOCK = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_ALL_MSGS_AVAILABLE",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_ALL_MSGS_AVAILABLE = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_ALL_SEGMENTS_AVAILABLE",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_ALL_SEGMENTS_AVAILABLE = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_COMPLETE_MSG",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_COMPLETE_MSG = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_options_MQC_MQGMO_LOGICAL_ORDER",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_options_MQC_MQGMO_LOGICAL_ORDER = null;

	    /**
	     * Start of the match options, kept apart from the get message options flags above although
	     * both share the MQGetMessageOptions_ prefix.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_CORREL_ID",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_CORREL_ID = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_GROUP_ID",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_GROUP_ID = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_ID",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_ID = null;

	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_SEQ_NUMBER",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_SEQ_NUMBER = null;

	    /**
	     * Like MQGMO_NONE, this NONE flag is independent of the match flags above and can be set
	     * alongside them.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.BOOLEAN,
		    	displayName = "MQGetMessageOptions_matchOptions_MQC_MQMO_NONE",
		    	description = "MQ specific parameter",
		    	defaultValue = "false",
		    	optional = true)
	    private Boolean MQGetMessageOptions_matchOptions_MQC_MQMO_NONE = null;

	    /**
	     * Stored as given with no unit attached and no range check, so negative values are kept as
	     * well.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.INTEGER,
		    	displayName = "MQGetMessageOptions_waitInterval",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private Integer MQGetMessageOptions_waitInterval = null;

	    /**
	     * Configured as an input value, though its name refers to a resolved name; the bean just
	     * holds the text.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "MQGetMessageOptions_resolvedQueueName",
		    	description = "MQ specific parameter",
		    	optional = true)
	    private String MQGetMessageOptions_resolvedQueueName = null;

	    /**
	     * Held as plain text and not parsed as a URL, so malformed text is accepted by the setter
	     * and returned unchanged.
	     */
	    @AdapterParameter(
		    	dataType = AdapterParameterDataType.STRING,
		    	displayName = "ccdtURL",
		    	description = "URL pointing to a Client Channel Definition Table (CCDT)",
		    	optional = true)
	    private String ccdtURL = null;

		/**
		 * Returns the raw text or null, with no normalization into a Boolean.
		 */
		public String getToXML() {
			return toXML;
		}

		public void setToXML(String toXML) {
			this.toXML = toXML;
		}

		public String getRemoteQueueManager_name() {
			return RemoteQueueManager_name;
		}

		public void setRemoteQueueManager_name(String remoteQueueManager_name) {
			RemoteQueueManager_name = remoteQueueManager_name;
		}

		/**
		 * Returns null when unset; assigning the result to an int then throws
		 * NullPointerException.
		 */
		public Integer getMQEnvironment_CCSID() {
			return MQEnvironment_CCSID;
		}

		/**
		 * Passing null restores the unset state the field starts with; the same holds for every
		 * setter in this bean.
		 */
		public void setMQEnvironment_CCSID(Integer mQEnvironment_CCSID) {
			MQEnvironment_CCSID = mQEnvironment_CCSID;
		}

		public Integer getMQEnvironment_port() {
			return MQEnvironment_port;
		}

		public void setMQEnvironment_port(Integer mQEnvironment_port) {
			MQEnvironment_port = mQEnvironment_port;
		}

		public Integer getMQEnvironment_localAddressSetting() {
			return MQEnvironment_localAddressSetting;
		}

		public void setMQEnvironment_localAddressSetting(Integer mQEnvironment_localAddressSetting) {
			MQEnvironment_localAddressSetting = mQEnvironment_localAddressSetting;
		}

		public String getMQEnvironment_hostname() {
			return MQEnvironment_hostname;
		}

		public void setMQEnvironment_hostname(String mQEnvironment_hostname) {
			MQEnvironment_hostname = mQEnvironment_hostname;
		}

		public String getMQEnvironment_channel() {
			return MQEnvironment_channel;
		}

		public void setMQEnvironment_channel(String mQEnvironment_channel) {
			MQEnvironment_channel = mQEnvironment_channel;
		}

		public String getMQEnvironment_userID() {
			return MQEnvironment_userID;
		}

		public void setMQEnvironment_userID(String mQEnvironment_userID) {
			MQEnvironment_userID = mQEnvironment_userID;
		}

		public String getMQEnvironment_password() {
			return MQEnvironment_password;
		}

		public void setMQEnvironment_password(String mQEnvironment_password) {
			MQEnvironment_password = mQEnvironment_password;
		}

		public String getMQEnvironment_properties_MQC_SSL_CIPHER_SUITE_PROPERTY() {
			return MQEnvironment_properties_MQC_SSL_CIPHER_SUITE_PROPERTY;
		}

		/**
		 * Unlike its neighbours, this setter's parameter is named value; the behavior is the same
		 * plain assignment.
		 */
		public void setMQEnvironment_properties_MQC_SSL_CIPHER_SUITE_PROPERTY(String value) {
			MQEnvironment_properties_MQC_SSL_CIPHER_SUITE_PROPERTY = value;
		}

		public String getMQEnvironment_properties_MQC_TRANSPORT_PROPERTY() {
			return MQEnvironment_properties_MQC_TRANSPORT_PROPERTY;
		}

		public void setMQEnvironment_properties_MQC_TRANSPORT_PROPERTY(
				String mQEnvironment_properties_MQC_TRANSPORT_PROPERTY) {
			MQEnvironment_properties_MQC_TRANSPORT_PROPERTY = mQEnvironment_properties_MQC_TRANSPORT_PROPERTY;
		}

		public String getMQEnvironment_properties_MQC_CCSID_PROPERTY() {
			return MQEnvironment_properties_MQC_CCSID_PROPERTY;
		}

		public void setMQEnvironment_properties_MQC_CCSID_PROPERTY(String mQEnvironment_properties_MQC_CCSID_PROPERTY) {
			MQEnvironment_properties_MQC_CCSID_PROPERTY = mQEnvironment_properties_MQC_CCSID_PROPERTY;
		}

		public String getMQEnvironment_properties_MQC_USER_ID_PROPERTY() {
			return MQEnvironment_properties_MQC_USER_ID_PROPERTY;
		}

		public void setMQEnvironment_properties_MQC_USER_ID_PROPERTY(
				String mQEnvironment_properties_MQC_USER_ID_PROPERTY) {
			MQEnvironment_properties_MQC_USER_ID_PROPERTY = mQEnvironment_properties_MQC_USER_ID_PROPERTY;
		}

		public String getMQEnvironment_properties_MQC_CHANNEL_PROPERTY() {
			return MQEnvironment_properties_MQC_CHANNEL_PROPERTY;
		}

		public void setMQEnvironment_properties_MQC_CHANNEL_PROPERTY(
				String mQEnvironment_properties_MQC_CHANNEL_PROPERTY) {
			MQEnvironment_properties_MQC_CHANNEL_PROPERTY = mQEnvironment_properties_MQC_CHANNEL_PROPERTY;
		}

		public String getMQEnvironment_properties_MQC_CONNECT_OPTIONS_PROPERTY() {
			return MQEnvironment_properties_MQC_CONNECT_OPTIONS_PROPERTY;
		}

		public void setMQEnvironment_properties_MQC_CONNECT_OPTIONS_PROPERTY(
				String mQEnvironment_properties_MQC_CONNECT_OPTIONS_PROPERTY) {
			MQEnvironment_properties_MQC_CONNECT_OPTIONS_PROPERTY = mQEnvironment_properties_MQC_CONNECT_OPTIONS_PROPERTY;
		}

		public String getMQEnvironment_properties_MQC_HOST_NAME_PROPERTY() {
			return MQEnvironment_properties_MQC_HOST_NAME_PROPERTY;
		}

		public void setMQEnvironment_properties_MQC_HOST_NAME_PROPERTY(
				String mQEnvironment_properties_MQC_HOST_NAME_PROPERTY) {
			MQEnvironment_properties_MQC_HOST_NAME_PROPERTY = mQEnvironment_properties_MQC_HOST_NAME_PROPERTY;
		}

		public String getMQEnvironment_properties_MQC_LOCAL_ADDRESS_PROPERTY() {
			return MQEnvironment_properties_MQC_LOCAL_ADDRESS_PROPERTY;
		}

		public void setMQEnvironment_properties_MQC_LOCAL_ADDRESS_PROPERTY(
				String mQEnvironment_properties_MQC_LOCAL_ADDRESS_PROPERTY) {
			MQEnvironment_properties_MQC_LOCAL_ADDRESS_PROPERTY = mQEnvironment_properties_MQC_LOCAL_ADDRESS_PROPERTY;
		}

		public String getMQEnvironment_properties_MQC_ORB_PROPERTY() {
			return MQEnvironment_properties_MQC_ORB_PROPERTY;
		}

		public void setMQEnvironment_properties_MQC_ORB_PROPERTY(String mQEnvironment_properties_MQC_ORB_PROPERTY) {
			MQEnvironment_properties_MQC_ORB_PROPERTY = mQEnvironment_properties_MQC_ORB_PROPERTY;
		}

		public String getMQEnvironment_properties_MQC_PASSWORD_PROPERTY() {
			return MQEnvironment_properties_MQC_PASSWORD_PROPERTY;
		}

		public void setMQEnvironment_properties_MQC_PASSWORD_PROPERTY(
				String mQEnvironment_properties_MQC_PASSWORD_PROPERTY) {
			MQEnvironment_properties_MQC_PASSWORD_PROPERTY = mQEnvironment_properties_MQC_PASSWORD_PROPERTY;
		}

		public String getMQEnvironment_properties_MQC_PORT_PROPERTY() {
			return MQEnvironment_properties_MQC_PORT_PROPERTY;
		}

		public void setMQEnvironment_properties_MQC_PORT_PROPERTY(String mQEnvironment_properties_MQC_PORT_PROPERTY) {
			MQEnvironment_properties_MQC_PORT_PROPERTY = mQEnvironment_properties_MQC_PORT_PROPERTY;
		}

		public String getMQEnvironment_properties_MQC_RECEIVE_EXIT_PROPERTY() {
			return MQEnvironment_properties_MQC_RECEIVE_EXIT_PROPERTY;
		}

		public void setMQEnvironment_properties_MQC_RECEIVE_EXIT_PROPERTY(
				String mQEnvironment_properties_MQC_RECEIVE_EXIT_PROPERTY) {
			MQEnvironment_properties_MQC_RECEIVE_EXIT_PROPERTY = mQEnvironment_properties_MQC_RECEIVE_EXIT_PROPERTY;
		}

		public String getMQEnvironment_properties_MQC_SECURITY_EXIT_PROPERTY() {
			return MQEnvironment_properties_MQC_SECURITY_EXIT_PROPERTY;
		}

		public void setMQEnvironment_properties_MQC_SECURITY_EXIT_PROPERTY(
				String mQEnvironment_properties_MQC_SECURITY_EXIT_PROPERTY) {
			MQEnvironment_properties_MQC_SECURITY_EXIT_PROPERTY = mQEnvironment_properties_MQC_SECURITY_EXIT_PROPERTY;
		}

		public String getMQEnvironment_properties_MQC_SEND_EXIT_PROPERTY() {
			return MQEnvironment_properties_MQC_SEND_EXIT_PROPERTY;
		}

		public void setMQEnvironment_properties_MQC_SEND_EXIT_PROPERTY(
				String mQEnvironment_properties_MQC_SEND_EXIT_PROPERTY) {
			MQEnvironment_properties_MQC_SEND_EXIT_PROPERTY = mQEnvironment_properties_MQC_SEND_EXIT_PROPERTY;
		}

		public String getMQQueueManager_name() {
			return MQQueueManager_name;
		}

		public void setMQQueueManager_name(String mQQueueManager_name) {
			MQQueueManager_name = mQQueueManager_name;
		}

		public String getMQQueue_name() {
			return MQQueue_name;
		}

		public void setMQQueue_name(String mQQueue_name) {
			MQQueue_name = mQQueue_name;
		}

		public String getMQQueue_dynamicQueueName() {
			return MQQueue_dynamicQueueName;
		}

		public void setMQQueue_dynamicQueueName(String mQQueue_dynamicQueueName) {
			MQQueue_dynamicQueueName = mQQueue_dynamicQueueName;
		}

		public String getMQQueue_alternateUserId() {
			return MQQueue_alternateUserId;
		}

		public void setMQQueue_alternateUserId(String mQQueue_alternateUserId) {
			MQQueue_alternateUserId = mQQueue_alternateUserId;
		}

		/**
		 * Returns the chosen constant's name as text, for example MQC.MQFMT_NONE, or null when
		 * nothing was chosen.
		 */
		public String getMQMessage_format() {
			return MQMessage_format;
		}

		public void setMQMessage_format(String mQMessage_format) {
			MQMessage_format = mQMessage_format;
		}

		public String getMQMessage_applicationIdData() {
			return MQMessage_applicationIdData;
		}

		public void setMQMessage_applicationIdData(String mQMessage_applicationIdData) {
			MQMessage_applicationIdData = mQMessage_applicationIdData;
		}

		public String getMQMessage_applicationOriginData() {
			return MQMessage_applicationOriginData;
		}

		public void setMQMessage_applicationOriginData(String mQMessage_applicationOriginData) {
			MQMessage_applicationOriginData = mQMessage_applicationOriginData;
		}

		/**
		 * Returns null, not false, until a value has been set; the same applies to every Boolean
		 * getter below.
		 */
		public Boolean getMQQueue_openOptions_MQC_MQOO_OUTPUT() {
			return MQQueue_openOptions_MQC_MQOO_OUTPUT;
		}

		public void setMQQueue_openOptions_MQC_MQOO_OUTPUT(Boolean mQQueue_openOptions_MQC_MQOO_OUTPUT) {
			MQQueue_openOptions_MQC_MQOO_OUTPUT = mQQueue_openOptions_MQC_MQOO_OUTPUT;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_FAIL_IF_QUIESCING() {
			return MQQueue_openOptions_MQC_MQOO_FAIL_IF_QUIESCING;
		}

		public void setMQQueue_openOptions_MQC_MQOO_FAIL_IF_QUIESCING(
				Boolean mQQueue_openOptions_MQC_MQOO_FAIL_IF_QUIESCING) {
			MQQueue_openOptions_MQC_MQOO_FAIL_IF_QUIESCING = mQQueue_openOptions_MQC_MQOO_FAIL_IF_QUIESCING;
		}

		public Boolean getMQQueue_openOptions_MQC_MQDL_SUPPORTED() {
			return MQQueue_openOptions_MQC_MQDL_SUPPORTED;
		}

		public void setMQQueue_openOptions_MQC_MQDL_SUPPORTED(Boolean mQQueue_openOptions_MQC_MQDL_SUPPORTED) {
			MQQueue_openOptions_MQC_MQDL_SUPPORTED = mQQueue_openOptions_MQC_MQDL_SUPPORTED;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_ALTERNATE_USER_AUTHORITY() {
			return MQQueue_openOptions_MQC_MQOO_ALTERNATE_USER_AUTHORITY;
		}

		public void setMQQueue_openOptions_MQC_MQOO_ALTERNATE_USER_AUTHORITY(
				Boolean mQQueue_openOptions_MQC_MQOO_ALTERNATE_USER_AUTHORITY) {
			MQQueue_openOptions_MQC_MQOO_ALTERNATE_USER_AUTHORITY = mQQueue_openOptions_MQC_MQOO_ALTERNATE_USER_AUTHORITY;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_BIND_AS_QDEF() {
			return MQQueue_openOptions_MQC_MQOO_BIND_AS_QDEF;
		}

		public void setMQQueue_openOptions_MQC_MQOO_BIND_AS_QDEF(Boolean mQQueue_openOptions_MQC_MQOO_BIND_AS_QDEF) {
			MQQueue_openOptions_MQC_MQOO_BIND_AS_QDEF = mQQueue_openOptions_MQC_MQOO_BIND_AS_QDEF;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_BIND_NOT_FIXED() {
			return MQQueue_openOptions_MQC_MQOO_BIND_NOT_FIXED;
		}

		public void setMQQueue_openOptions_MQC_MQOO_BIND_NOT_FIXED(Boolean mQQueue_openOptions_MQC_MQOO_BIND_NOT_FIXED) {
			MQQueue_openOptions_MQC_MQOO_BIND_NOT_FIXED = mQQueue_openOptions_MQC_MQOO_BIND_NOT_FIXED;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_BIND_ON_OPEN() {
			return MQQueue_openOptions_MQC_MQOO_BIND_ON_OPEN;
		}

		public void setMQQueue_openOptions_MQC_MQOO_BIND_ON_OPEN(Boolean mQQueue_openOptions_MQC_MQOO_BIND_ON_OPEN) {
			MQQueue_openOptions_MQC_MQOO_BIND_ON_OPEN = mQQueue_openOptions_MQC_MQOO_BIND_ON_OPEN;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_INPUT_AS_Q_DEF() {
			return MQQueue_openOptions_MQC_MQOO_INPUT_AS_Q_DEF;
		}

		public void setMQQueue_openOptions_MQC_MQOO_INPUT_AS_Q_DEF(Boolean mQQueue_openOptions_MQC_MQOO_INPUT_AS_Q_DEF) {
			MQQueue_openOptions_MQC_MQOO_INPUT_AS_Q_DEF = mQQueue_openOptions_MQC_MQOO_INPUT_AS_Q_DEF;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_INPUT_SHARED() {
			return MQQueue_openOptions_MQC_MQOO_INPUT_SHARED;
		}

		public void setMQQueue_openOptions_MQC_MQOO_INPUT_SHARED(Boolean mQQueue_openOptions_MQC_MQOO_INPUT_SHARED) {
			MQQueue_openOptions_MQC_MQOO_INPUT_SHARED = mQQueue_openOptions_MQC_MQOO_INPUT_SHARED;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_INPUT_EXCLUSIVE() {
			return MQQueue_openOptions_MQC_MQOO_INPUT_EXCLUSIVE;
		}

		public void setMQQueue_openOptions_MQC_MQOO_INPUT_EXCLUSIVE(Boolean mQQueue_openOptions_MQC_MQOO_INPUT_EXCLUSIVE) {
			MQQueue_openOptions_MQC_MQOO_INPUT_EXCLUSIVE = mQQueue_openOptions_MQC_MQOO_INPUT_EXCLUSIVE;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_INQUIRE() {
			return MQQueue_openOptions_MQC_MQOO_INQUIRE;
		}

		public void setMQQueue_openOptions_MQC_MQOO_INQUIRE(Boolean mQQueue_openOptions_MQC_MQOO_INQUIRE) {
			MQQueue_openOptions_MQC_MQOO_INQUIRE = mQQueue_openOptions_MQC_MQOO_INQUIRE;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_PASS_ALL_CONTEXT() {
			return MQQueue_openOptions_MQC_MQOO_PASS_ALL_CONTEXT;
		}

		public void setMQQueue_openOptions_MQC_MQOO_PASS_ALL_CONTEXT(
				Boolean mQQueue_openOptions_MQC_MQOO_PASS_ALL_CONTEXT) {
			MQQueue_openOptions_MQC_MQOO_PASS_ALL_CONTEXT = mQQueue_openOptions_MQC_MQOO_PASS_ALL_CONTEXT;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_PASS_IDENTITY_CONTEXT() {
			return MQQueue_openOptions_MQC_MQOO_PASS_IDENTITY_CONTEXT;
		}

		public void setMQQueue_openOptions_MQC_MQOO_PASS_IDENTITY_CONTEXT(
				Boolean mQQueue_openOptions_MQC_MQOO_PASS_IDENTITY_CONTEXT) {
			MQQueue_openOptions_MQC_MQOO_PASS_IDENTITY_CONTEXT = mQQueue_openOptions_MQC_MQOO_PASS_IDENTITY_CONTEXT;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_SAVE_ALL_CONTEXT() {
			return MQQueue_openOptions_MQC_MQOO_SAVE_ALL_CONTEXT;
		}

		public void setMQQueue_openOptions_MQC_MQOO_SAVE_ALL_CONTEXT(
				Boolean mQQueue_openOptions_MQC_MQOO_SAVE_ALL_CONTEXT) {
			MQQueue_openOptions_MQC_MQOO_SAVE_ALL_CONTEXT = mQQueue_openOptions_MQC_MQOO_SAVE_ALL_CONTEXT;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_SET() {
			return MQQueue_openOptions_MQC_MQOO_SET;
		}

		public void setMQQueue_openOptions_MQC_MQOO_SET(Boolean mQQueue_openOptions_MQC_MQOO_SET) {
			MQQueue_openOptions_MQC_MQOO_SET = mQQueue_openOptions_MQC_MQOO_SET;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_SET_ALL_CONTEXT() {
			return MQQueue_openOptions_MQC_MQOO_SET_ALL_CONTEXT;
		}

		public void setMQQueue_openOptions_MQC_MQOO_SET_ALL_CONTEXT(
				Boolean mQQueue_openOptions_MQC_MQOO_SET_ALL_CONTEXT) {
			MQQueue_openOptions_MQC_MQOO_SET_ALL_CONTEXT = mQQueue_openOptions_MQC_MQOO_SET_ALL_CONTEXT;
		}

		public Boolean getMQQueue_openOptions_MQC_MQOO_SET_IDENTITY_CONTEXT() {
			return MQQueue_openOptions_MQC_MQOO_SET_IDENTITY_CONTEXT;
		}

		public void setMQQueue_openOptions_MQC_MQOO_SET_IDENTITY_CONTEXT(
				Boolean mQQueue_openOptions_MQC_MQOO_SET_IDENTITY_CONTEXT) {
			MQQueue_openOptions_MQC_MQOO_SET_IDENTITY_CONTEXT = mQQueue_openOptions_MQC_MQOO_SET_IDENTITY_CONTEXT;
		}

		public Boolean getMQPutMessageOptions_options_MQC_MQPMO_NEW_MSG_ID() {
			return MQPutMessageOptions_options_MQC_MQPMO_NEW_MSG_ID;
		}

		public void setMQPutMessageOptions_options_MQC_MQPMO_NEW_MSG_ID(
				Boolean mQPutMessageOptions_options_MQC_MQPMO_NEW_MSG_ID) {
			MQPutMessageOptions_options_MQC_MQPMO_NEW_MSG_ID = mQPutMessageOptions_options_MQC_MQPMO_NEW_MSG_ID;
		}

		public Boolean getMQPutMessageOptions_options_MQC_MQPMO_SYNCPOINT() {
			return MQPutMessageOptions_options_MQC_MQPMO_SYNCPOINT;
		}

		public void setMQPutMessageOptions_options_MQC_MQPMO_SYNCPOINT(
				Boolean mQPutMessageOptions_options_MQC_MQPMO_SYNCPOINT) {
			MQPutMessageOptions_options_MQC_MQPMO_SYNCPOINT = mQPutMessageOptions_options_MQC_MQPMO_SYNCPOINT;
		}

		public Boolean getMQQueue_closeOptions_MQC_MQCO_DELETE() {
			return MQQueue_closeOptions_MQC_MQCO_DELETE;
		}

		public void setMQQueue_closeOptions_MQC_MQCO_DELETE(Boolean mQQueue_closeOptions_MQC_MQCO_DELETE) {
			MQQueue_closeOptions_MQC_MQCO_DELETE = mQQueue_closeOptions_MQC_MQCO_DELETE;
		}

		public Boolean getMQQueue_closeOptions_MQC_MQCO_DELETE_PURGE() {
			return MQQueue_closeOptions_MQC_MQCO_DELETE_PURGE;
		}

		public void setMQQueue_closeOptions_MQC_MQCO_DELETE_PURGE(Boolean mQQueue_closeOptions_MQC_MQCO_DELETE_PURGE) {
			MQQueue_closeOptions_MQC_MQCO_DELETE_PURGE = mQQueue_closeOptions_MQC_MQCO_DELETE_PURGE;
		}

		public Boolean getMQMessage_messageFlags_MQC_MQMT_REQUEST() {
			return MQMessage_messageFlags_MQC_MQMT_REQUEST;
		}

		public void setMQMessage_messageFlags_MQC_MQMT_REQUEST(Boolean mQMessage_messageFlags_MQC_MQMT_REQUEST) {
			MQMessage_messageFlags_MQC_MQMT_REQUEST = mQMessage_messageFlags_MQC_MQMT_REQUEST;
		}

		public String getMQMessage_replyToQueueName() {
			return MQMessage_replyToQueueName;
		}

		public void setMQMessage_replyToQueueName(String mQMessage_replyToQueueName) {
			MQMessage_replyToQueueName = mQMessage_replyToQueueName;
		}

		public String getMQMessage_replyToQueueManagerName() {
			return MQMessage_replyToQueueManagerName;
		}

		public void setMQMessage_replyToQueueManagerName(String mQMessage_replyToQueueManagerName) {
			MQMessage_replyToQueueManagerName = mQMessage_replyToQueueManagerName;
		}

		public String getMQMessage_correlationId() {
			return MQMessage_correlationId;
		}

		public void setMQMessage_correlationId(String mQMessage_correlationId) {
			MQMessage_correlationId = mQMessage_correlationId;
		}

		public String getMQMessage_encoding() {
			return MQMessage_encoding;
		}

		public void setMQMessage_encoding(String mQMessage_encoding) {
			MQMessage_encoding = mQMessage_encoding;
		}

		public String getMQMessage_groupId() {
			return MQMessage_groupId;
		}

		public void setMQMessage_groupId(String mQMessage_groupId) {
			MQMessage_groupId = mQMessage_groupId;
		}

		public String getMQMessage_messageId() {
			return MQMessage_messageId;
		}

		public void setMQMessage_messageId(String mQMessage_messageId) {
			MQMessage_messageId = mQMessage_messageId;
		}

		public String getMQMessage_putApplicationType() {
			return MQMessage_putApplicationType;
		}

		public void setMQMessage_putApplicationType(String mQMessage_putApplicationType) {
			MQMessage_putApplicationType = mQMessage_putApplicationType;
		}

		public Integer getMQMessage_backoutCount() {
			return MQMessage_backoutCount;
		}

		public void setMQMessage_backoutCount(Integer mQMessage_backoutCount) {
			MQMessage_backoutCount = mQMessage_backoutCount;
		}

		public Integer getMQMessage_characterSet() {
			return MQMessage_characterSet;
		}

		public void setMQMessage_characterSet(Integer mQMessage_characterSet) {
			MQMessage_characterSet = mQMessage_characterSet;
		}

		public Integer getMQMessage_expiry() {
			return MQMessage_expiry;
		}

		public void setMQMessage_expiry(Integer mQMessage_expiry) {
			MQMessage_expiry = mQMessage_expiry;
		}

		public Integer getMQMessage_feedback() {
			return MQMessage_feedback;
		}

		public void setMQMessage_feedback(Integer mQMessage_feedback) {
			MQMessage_feedback = mQMessage_feedback;
		}

		public Integer getMQMessage_messageSequenceNumber() {
			return MQMessage_messageSequenceNumber;
		}

		public void setMQMessage_messageSequenceNumber(Integer mQMessage_messageSequenceNumber) {
			MQMessage_messageSequenceNumber = mQMessage_messageSequenceNumber;
		}

		public Integer getMQMessage_messageType() {
			return MQMessage_messageType;
		}

		public void setMQMessage_messageType(Integer mQMessage_messageType) {
			MQMessage_messageType = mQMessage_messageType;
		}

		public Integer getMQMessage_offset() {
			return MQMessage_offset;
		}

		public void setMQMessage_offset(Integer mQMessage_offset) {
			MQMessage_offset = mQMessage_offset;
		}

		public Integer getMQMessage_originalLength() {
			return MQMessage_originalLength;
		}

		public void setMQMessage_originalLength(Integer mQMessage_originalLength) {
			MQMessage_originalLength = mQMessage_originalLength;
		}

		public Integer getMQMessage_persistence() {
			return MQMessage_persistence;
		}

		public void setMQMessage_persistence(Integer mQMessage_persistence) {
			MQMessage_persistence = mQMessage_persistence;
		}

		public Integer getMQMessage_priority() {
			return MQMessage_priority;
		}

		public void setMQMessage_priority(Integer mQMessage_priority) {
			MQMessage_priority = mQMessage_priority;
		}

		public Integer getMQMessage_report() {
			return MQMessage_report;
		}

		public void setMQMessage_report(Integer mQMessage_report) {
			MQMessage_report = mQMessage_report;
		}

		public Integer getMQMessage_userId() {
			return MQMessage_userId;
		}

		public void setMQMessage_userId(Integer mQMessage_userId) {
			MQMessage_userId = mQMessage_userId;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT() {
			return MQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT) {
			MQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT = mQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_WAIT() {
			return MQGetMessageOptions_options_MQC_MQGMO_WAIT;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_WAIT(Boolean mQGetMessageOptions_options_MQC_MQGMO_WAIT) {
			MQGetMessageOptions_options_MQC_MQGMO_WAIT = mQGetMessageOptions_options_MQC_MQGMO_WAIT;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_NO_WAIT() {
			return MQGetMessageOptions_options_MQC_MQGMO_NO_WAIT;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_NO_WAIT(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_NO_WAIT) {
			MQGetMessageOptions_options_MQC_MQGMO_NO_WAIT = mQGetMessageOptions_options_MQC_MQGMO_NO_WAIT;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_ACCEPT_TRUNCATED_MSG() {
			return MQGetMessageOptions_options_MQC_MQGMO_ACCEPT_TRUNCATED_MSG;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_ACCEPT_TRUNCATED_MSG(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_ACCEPT_TRUNCATED_MSG) {
			MQGetMessageOptions_options_MQC_MQGMO_ACCEPT_TRUNCATED_MSG = mQGetMessageOptions_options_MQC_MQGMO_ACCEPT_TRUNCATED_MSG;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_BROWSE_FIRST() {
			return MQGetMessageOptions_options_MQC_MQGMO_BROWSE_FIRST;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_BROWSE_FIRST(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_BROWSE_FIRST) {
			MQGetMessageOptions_options_MQC_MQGMO_BROWSE_FIRST = mQGetMessageOptions_options_MQC_MQGMO_BROWSE_FIRST;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_BROWSE_MSG_UNDER_CURSOR() {
			return MQGetMessageOptions_options_MQC_MQGMO_BROWSE_MSG_UNDER_CURSOR;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_BROWSE_MSG_UNDER_CURSOR(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_BROWSE_MSG_UNDER_CURSOR) {
			MQGetMessageOptions_options_MQC_MQGMO_BROWSE_MSG_UNDER_CURSOR = mQGetMessageOptions_options_MQC_MQGMO_BROWSE_MSG_UNDER_CURSOR;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_BROWSE_NEXT() {
			return MQGetMessageOptions_options_MQC_MQGMO_BROWSE_NEXT;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_BROWSE_NEXT(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_BROWSE_NEXT) {
			MQGetMessageOptions_options_MQC_MQGMO_BROWSE_NEXT = mQGetMessageOptions_options_MQC_MQGMO_BROWSE_NEXT;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_CONVERT() {
			return MQGetMessageOptions_options_MQC_MQGMO_CONVERT;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_CONVERT(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_CONVERT) {
			MQGetMessageOptions_options_MQC_MQGMO_CONVERT = mQGetMessageOptions_options_MQC_MQGMO_CONVERT;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_FAIL_IF_QUIESCING() {
			return MQGetMessageOptions_options_MQC_MQGMO_FAIL_IF_QUIESCING;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_FAIL_IF_QUIESCING(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_FAIL_IF_QUIESCING) {
			MQGetMessageOptions_options_MQC_MQGMO_FAIL_IF_QUIESCING = mQGetMessageOptions_options_MQC_MQGMO_FAIL_IF_QUIESCING;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_LOCK() {
			return MQGetMessageOptions_options_MQC_MQGMO_LOCK;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_LOCK(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_LOCK) {
			MQGetMessageOptions_options_MQC_MQGMO_LOCK = mQGetMessageOptions_options_MQC_MQGMO_LOCK;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_MSG_UNDER_CURSOR() {
			return MQGetMessageOptions_options_MQC_MQGMO_MSG_UNDER_CURSOR;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_MSG_UNDER_CURSOR(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_MSG_UNDER_CURSOR) {
			MQGetMessageOptions_options_MQC_MQGMO_MSG_UNDER_CURSOR = mQGetMessageOptions_options_MQC_MQGMO_MSG_UNDER_CURSOR;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_NONE() {
			return MQGetMessageOptions_options_MQC_MQGMO_NONE;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_NONE(Boolean mQGetMessageOptions_options_MQC_MQGMO_NONE) {
			MQGetMessageOptions_options_MQC_MQGMO_NONE = mQGetMessageOptions_options_MQC_MQGMO_NONE;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_MARK_SKIP_BACKOUT() {
			return MQGetMessageOptions_options_MQC_MQGMO_MARK_SKIP_BACKOUT;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_MARK_SKIP_BACKOUT(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_MARK_SKIP_BACKOUT) {
			MQGetMessageOptions_options_MQC_MQGMO_MARK_SKIP_BACKOUT = mQGetMessageOptions_options_MQC_MQGMO_MARK_SKIP_BACKOUT;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_NO_SYNCPOINT() {
			return MQGetMessageOptions_options_MQC_MQGMO_NO_SYNCPOINT;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_NO_SYNCPOINT(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_NO_SYNCPOINT) {
			MQGetMessageOptions_options_MQC_MQGMO_NO_SYNCPOINT = mQGetMessageOptions_options_MQC_MQGMO_NO_SYNCPOINT;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT_IF_PERSISTENT() {
			return MQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT_IF_PERSISTENT;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT_IF_PERSISTENT(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT_IF_PERSISTENT) {
			MQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT_IF_PERSISTENT = mQGetMessageOptions_options_MQC_MQGMO_SYNCPOINT_IF_PERSISTENT;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_UNLOCK() {
			return MQGetMessageOptions_options_MQC_MQGMO_UNLOCK;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_UNLOCK(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_UNLOCK) {
			MQGetMessageOptions_options_MQC_MQGMO_UNLOCK = mQGetMessageOptions_options_MQC_MQGMO_UNLOCK;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_ALL_MSGS_AVAILABLE() {
			return MQGetMessageOptions_options_MQC_MQGMO_ALL_MSGS_AVAILABLE;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_ALL_MSGS_AVAILABLE(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_ALL_MSGS_AVAILABLE) {
			MQGetMessageOptions_options_MQC_MQGMO_ALL_MSGS_AVAILABLE = mQGetMessageOptions_options_MQC_MQGMO_ALL_MSGS_AVAILABLE;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_ALL_SEGMENTS_AVAILABLE() {
			return MQGetMessageOptions_options_MQC_MQGMO_ALL_SEGMENTS_AVAILABLE;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_ALL_SEGMENTS_AVAILABLE(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_ALL_SEGMENTS_AVAILABLE) {
			MQGetMessageOptions_options_MQC_MQGMO_ALL_SEGMENTS_AVAILABLE = mQGetMessageOptions_options_MQC_MQGMO_ALL_SEGMENTS_AVAILABLE;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_COMPLETE_MSG() {
			return MQGetMessageOptions_options_MQC_MQGMO_COMPLETE_MSG;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_COMPLETE_MSG(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_COMPLETE_MSG) {
			MQGetMessageOptions_options_MQC_MQGMO_COMPLETE_MSG = mQGetMessageOptions_options_MQC_MQGMO_COMPLETE_MSG;
		}

		public Boolean getMQGetMessageOptions_options_MQC_MQGMO_LOGICAL_ORDER() {
			return MQGetMessageOptions_options_MQC_MQGMO_LOGICAL_ORDER;
		}

		public void setMQGetMessageOptions_options_MQC_MQGMO_LOGICAL_ORDER(
				Boolean mQGetMessageOptions_options_MQC_MQGMO_LOGICAL_ORDER) {
			MQGetMessageOptions_options_MQC_MQGMO_LOGICAL_ORDER = mQGetMessageOptions_options_MQC_MQGMO_LOGICAL_ORDER;
		}

		public Boolean getMQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_CORREL_ID() {
			return MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_CORREL_ID;
		}

		public void setMQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_CORREL_ID(
				Boolean mQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_CORREL_ID) {
			MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_CORREL_ID = mQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_CORREL_ID;
		}

		public Boolean getMQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_GROUP_ID() {
			return MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_GROUP_ID;
		}

		public void setMQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_GROUP_ID(
				Boolean mQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_GROUP_ID) {
			MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_GROUP_ID = mQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_GROUP_ID;
		}

		public Boolean getMQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_ID() {
			return MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_ID;
		}

		public void setMQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_ID(
				Boolean mQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_ID) {
			MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_ID = mQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_ID;
		}

		public Boolean getMQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_SEQ_NUMBER() {
			return MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_SEQ_NUMBER;
		}

		public void setMQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_SEQ_NUMBER(
				Boolean mQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_SEQ_NUMBER) {
			MQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_SEQ_NUMBER = mQGetMessageOptions_matchOptions_MQC_MQMO_MATCH_MSG_SEQ_NUMBER;
		}

		public Boolean getMQGetMessageOptions_matchOptions_MQC_MQMO_NONE() {
			return MQGetMessageOptions_matchOptions_MQC_MQMO_NONE;
		}

		public void setMQGetMessageOptions_matchOptions_MQC_MQMO_NONE(
				Boolean mQGetMessageOptions_matchOptions_MQC_MQMO_NONE) {
			MQGetMessageOptions_matchOptions_MQC_MQMO_NONE = mQGetMessageOptions_matchOptions_MQC_MQMO_NONE;
		}

		/**
		 * Returns the stored Integer unchanged, or null when unset.
		 */
		public Integer getMQGetMessageOptions_waitInterval() {
			return MQGetMessageOptions_waitInterval;
		}

		public void setMQGetMessageOptions_waitInterval(Integer mQGetMessageOptions_waitInterval) {
			MQGetMessageOptions_waitInterval = mQGetMessageOptions_waitInterval;
		}

		public String getMQGetMessageOptions_resolvedQueueName() {
			return MQGetMessageOptions_resolvedQueueName;
		}

		public void setMQGetMessageOptions_resolvedQueueName(String mQGetMessageOptions_resolvedQueueName) {
			MQGetMessageOptions_resolvedQueueName = mQGetMessageOptions_resolvedQueueName;
		}

		/**
		 * Returns the text exactly as set, with no URL parsing or resolution.
		 */
		public String getCcdtURL() {
			return ccdtURL;
		}

		public void setCcdtURL(String ccdtURL) {
			this.ccdtURL = ccdtURL;
		}

    }
                
    /**
     * Only writes a debug line. It neither releases nor clears client, so operations keep
     * delegating to the same client after cleanup, and it never actually throws the
     * AdapterException it declares.
     */
    public void cleanup() throws AdapterException {
        if (LOGGER.isDebugEnabled()){
			LOGGER.debug("cleanup method");
        }
    }
    
    /**
     * Returns the live Configuration instance, not a copy, so callers change the adapter's
     * settings directly through its setters. It is the same object later passed to
     * MQOperationsImpl in init.
     */
    @Override
    public Object getConfigurationBean() {
    	return configuration;
    }
    
    /**
     * Builds the client from the current configuration and the given status, and must run before
     * any operation. Each call creates a fresh MQOperationsImpl and overwrites the previous
     * reference.
     */
    public void init(final Status status, final long eventTimeoutMillis) throws AdapterException {
        // With debug on, status is dereferenced four times for this log line, so a null status
        // throws NullPointerException here. With debug off, status goes straight to the
        // constructor.
        if (LOGGER.isDebugEnabled()){
			LOGGER.debug("init method, status: " +status.getStatus()+", isOk: " +status.isOk()+", isError: " +status.isError() + ", isTimeOut: " +status.isTimeoutExceed());
		}
        
        // Passes the shared configuration object itself, so the client works from the same bean
        // returned by getConfigurationBean.
        client = new MQOperationsImpl(configuration, status);
    }

    /**
     * Send operation. It hands the input document to the client unchanged and returns the client's
     * result as is. No null check, wrapping or exception handling is added here, so unchecked
     * exceptions from the client reach the caller directly.
     */
    @Override
    @AdapterOperation(
	    	name = "Send"
	    	)
	public X4Document doSend(X4Document input) {
	    return client.doSend(input);
	}

    /**
     * Receive operation. According to the toXML parameter description, the client's result is
     * either a message or a generated XML document, depending on that setting. This method only
     * forwards the input and returns whatever the client builds.
     */
    @Override
	@AdapterOperation(
	    	name = "Receive"
	    	)
	public X4Document doReceive(X4Document input) {
	    return client.doReceive(input);
	}

    /**
     * Commit operation, forwarded unchanged. Since the adapter keeps one client between init
     * calls, it acts on whatever state that client holds from earlier Send or Receive calls.
     */
    @Override
	@AdapterOperation(
	    	name = "Commit"
	    	)
	public X4Document doCommit(X4Document input) {
	    return client.doCommit(input);
	}

    /**
     * Rollback operation, forwarded like Commit to the same client instance; like the others, it
     * throws NullPointerException if init has not run.
     */
    @Override
	@AdapterOperation(
	    	name = "Rollback"
	    	)
	public X4Document doRollback(X4Document input) {
	    return client.doRollback(input);
	}

    /**
     * Count operation, forwarded unchanged. The input document and the returned document are
     * whatever the client accepts and produces; this method adds nothing.
     */
    @Override
	@AdapterOperation(
	    	name = "Count"
	    	)
	public X4Document doCount(X4Document input) {
	    return client.doCount(input);
	}

}
