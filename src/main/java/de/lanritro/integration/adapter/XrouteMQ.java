/*
 * Runs one IBM MQ operation for each call to execute, driven by a map of string parameters.
 * execute reads the pid and input, merges the alias configuration from QueueConfigContainer into
 * the map, and then connect does three things. It sorts the prefixed keys into six per-builder
 * maps, gets a queue manager cached in XrouteProcessContext under the queue manager name plus the
 * pid, and opens the queue. The chosen action then works on the manager, the queue and those maps.
 * The finally block closes the queue each time, but the manager stays cached for later calls until
 * clear runs or the connection reports broken or quiescing. The fields are rewritten on each call
 * and read by the helper methods, and status records the outcome for getStatus.
 */
package de.lanritro.integration.adapter;

import com.Ostermiller.util.Base64;
import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;

import de.lanritro.integration.adapter.mqseries.Facade;
import de.lanritro.integration.adapter.mqseries.componentbuilders.GetMessageOptionsBuilder;
import de.lanritro.integration.adapter.mqseries.componentbuilders.MQEnviromentBuilder;
import de.lanritro.integration.adapter.mqseries.componentbuilders.MessageBuilder;
import de.lanritro.integration.adapter.mqseries.componentbuilders.PutMessageOptionsBuilder;
import de.lanritro.integration.adapter.mqseries.componentbuilders.QueueBuilder;
import de.lanritro.integration.adapter.mqseries.componentbuilders.QueueManagerBuilder;
import de.lanritro.integration.adapter.mqseries.componentbuilders.QueueManagerHolder;
import de.lanritro.integration.adapter.mqseries.utils.QueueConfigContainer;
import de.lanritro.integration.adapter.util.common.AdapterException;
import de.lanritro.integration.logging.LogHelper;
import de.lanritro.integration.logging.i18n.ResourceBundle;
import de.lanritro.integration.server.license.Reaction;
import de.lanritro.integration.server.license.RequiresLicense;
import de.lanritro.integration.util.CCSIDConversionTable;
import de.lanritro.integration.util.StringUtils;
import de.lanritro.integration.util.XML10Support;
import de.lanritro.integration.util.dom4j.DOM4jUtils;
import de.lanritro.integration.util.reflection.ReflectionException;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Instances keep connection and parameter state between the steps of one execute call, so the
 * helper methods take few arguments and read the fields instead.
 */
@RequiresLicense(violationReaction = Reaction.Log)
public class XrouteMQ implements XrouteInterface, Serializable {

    private static final long serialVersionUID = 3812972146570161814L;

    private static final Logger LOGGER =LoggerFactory.getLogger(XrouteMQ.class);

    /**
     * Used only for the warning that getInput logs when the input is of an unexpected type.
     */
    private static final ResourceBundle BUNDLE =ResourceBundle
            .getInstance("de/lanritro/integration/general_bundle");

    /**
     * Key prefixes that sortParameters strips to route a parameter to one builder; for example
     * "MQQueue.closeOptions.MQC.MQCO_DELETE_PURGE" lands in queParams as
     * "closeOptions.MQC.MQCO_DELETE_PURGE". None of the six prefixes starts with another, since
     * "MQQueueManager." differs from "MQQueue." at the dot, so each key reaches at most one map.
     */
    private static final String QMGRPREFIX ="MQQueueManager.";

    private static final String QUEPREFIX ="MQQueue.";

    private static final String ENVPREFIX ="MQEnviroment.";

    private static final String MSGPREFIX ="MQMessage.";

    private static final String PUTOPTPREFIX ="MQPutMessageOptions.";

    private static final String GETOPTPREFIX ="MQGetMessageOptions.";

    /**
     * The one action that also changes how connect builds the queue, as well as being dispatched
     * in execute.
     */
    private static final String DESTROYQUEUEACTION ="destroyQueue";

    /**
     * Taken from or stored into XrouteProcessContext under managerName, so it can outlive this
     * call and be reused by later calls with the same name and pid.
     */
    private MQQueueManager manager;

    /**
     * Opened anew by connect on every execute and closed by disconnect in the finally block.
     */
    private MQQueue queue;

    /**
     * Set by initParams from "RemoteQueueManager.name"; it becomes null when that key is absent
     * and is passed on as-is to QueueBuilder.buildQueue.
     */
    private String remoteManager ="";

    /**
     * The six maps below are emptied and refilled by sortParameters on each connect and read later
     * by send, receive, receiveXML and createXMLHeader.
     */
    private final Map envParams =new Hashtable();

    private final Map qmgrParams =new Hashtable();

    private final Map queParams =new Hashtable();

    private final Map msgParams =new Hashtable();

    private final Map putOptParams =new Hashtable();

    private final Map getOptParams =new Hashtable();

    /**
     * 1 after success, 0 when a receive finds no message, -1 after an AdapterException or a failed
     * disconnect. It is not reset at the start of execute, so an uncaught exception leaves the
     * previous value.
     */
    private int status =0;

    /**
     * Part of the manager cache key; a null pid yields a key ending in "_null".
     */
    private String pid =null;

    /**
     * The cache key built in getManagerFromContext, later used by clear and by the
     * broken-connection path in execute to evict the manager.
     */
    private String managerName;

    /**
     * Steps run in a fixed order: add the destroy option, sort the parameters, build the
     * environment, get the manager, then open the queue, which needs the manager.
     * MalformedURLException, MQException and ReflectionException are logged and wrapped in
     * AdapterException; other exceptions pass through unchanged.
     */
    private void connect(final Map ht) throws AdapterException {
        try {
            // The key must be added before sortParameters so that it ends up in queParams as
            // "closeOptions.MQC.MQCO_DELETE_PURGE" and reaches the QueueBuilder.
            if (getAction(ht).trim().equalsIgnoreCase(DESTROYQUEUEACTION)){
                ht.put(XrouteMQ.QUEPREFIX +"closeOptions.MQC.MQCO_DELETE_PURGE",
                        "true");
            }

            sortParameters(ht);

            final MQEnviromentBuilder envBuilder =new MQEnviromentBuilder();
            envBuilder.setProperties(envParams);
            envBuilder.buildEnviroment();

            final QueueManagerBuilder mgrBuilder =new QueueManagerBuilder();
            mgrBuilder.setProperties(qmgrParams);
            // Reuses a cached manager when one exists for this name and pid, so that work done
            // under one call can be committed or backed out by a later call.
            manager =getManagerFromContext(mgrBuilder, ht);

            final QueueBuilder queBuilder =new QueueBuilder();
            queBuilder.setProperties(queParams);
            queue =queBuilder.buildQueue(manager, remoteManager);
        } catch (final MalformedURLException e) {
            LogHelper.generalError(e);
            throw new AdapterException(e);
        } catch (final MQException e) {
            LogHelper.generalError(e);
            throw new AdapterException(e);
        } catch (final ReflectionException e) {
            LogHelper.generalError(e);
            throw new AdapterException(e);
        }
    }

    /**
     * Looks up the manager under "<name>_<pid>" and builds and caches a new one only on a miss.
     * For example, name "QM1" with pid "42" gives "QM1_42", and no configured name gives
     * "defaultName_42". On a miss it also resolves the client channel table URL from four sources.
     */
    private MQQueueManager getManagerFromContext(
            final QueueManagerBuilder mgrBuilder, final Map params)
            throws MQException, MalformedURLException {
        String queueManagerName =mgrBuilder.getQueueManagerName();
        if (queueManagerName == null) {
            queueManagerName ="defaultName";
        }
        managerName =queueManagerName +"_" +pid;
        LOGGER.debug("Getting manager " +managerName +" from Context.");
        QueueManagerHolder managerHolder =(QueueManagerHolder) XrouteProcessContext
        .get(managerName);
        // A holder whose manager is null counts as a miss, so a new manager replaces it under the
        // same key.
        if ((managerHolder == null) || (managerHolder.getManager() == null)) {
            LOGGER.debug("No such manager in Context. Creating new one.");
            URL ccdtURL =null;
            String urlFromJvm1 =null;
            final String ccdtName =System.getProperty("MQCHLTAB");
            final String ccdtPath =System.getProperty("MQCHLLIB");
            // Both system properties must be non-blank. They are joined as directory and file
            // name; for example "/opt/ccdt" and "chl.tab" become "file:/opt/ccdt/chl.tab".
            if (StringUtils.isNotEmptyTrim(ccdtName)
                    && StringUtils.isNotEmptyTrim(ccdtPath)) {
                urlFromJvm1 =new File(ccdtPath, ccdtName).toURI().toString();
            }
            final String urlFromJvm2 =System
                    .getProperty("x4.mqseries.ccdtUrl");
            final String alias =(String) params.get("alias");
            final Hashtable queueConfigParams =QueueConfigContainer
            .getConfiguration(alias);
            String urlFromAlias =null;
            if (queueConfigParams != null) {
                urlFromAlias =(String) queueConfigParams.get("ccdtUrl");
            }
            final String urlFromAdapter =(String) params.get("ccdtUrl");

            // later sources override earlier ones
            if (StringUtils.isNotEmptyTrim(urlFromJvm1)) {
                ccdtURL =new URL(urlFromJvm1);
            }
            if (StringUtils.isNotEmptyTrim(urlFromJvm2)) {
                ccdtURL =new URL(urlFromJvm2);
            }
            if (StringUtils.isNotEmptyTrim(urlFromAlias)) {
                ccdtURL =new URL(urlFromAlias);
            }
            // Resulting precedence from lowest to highest: MQCHLTAB/MQCHLLIB, x4.mqseries.ccdtUrl,
            // the alias configuration, then the adapter parameter. When all are blank, ccdtURL
            // stays null. A malformed value throws MalformedURLException, which connect wraps.
            if (StringUtils.isNotEmptyTrim(urlFromAdapter)) {
                ccdtURL =new URL(urlFromAdapter);
            }
            managerHolder =new QueueManagerHolder(mgrBuilder
                    .buildQueueManager(envParams, ccdtURL));
            // Caching here means the next call with the same name and pid skips the branch above.
            XrouteProcessContext.set(managerName, managerHolder);
        }
        LOGGER.debug("Returning manager.");
        return managerHolder.getManager();
    }

    /**
     * Keys must be Strings because of the cast below. Keys with no known prefix are ignored.
     * Values go into Hashtables, which throw NullPointerException on a null value.
     */
    private void sortParameters(final Map params) {
        // the parameters of this call alone: none of an earlier call stays
        envParams.clear();
        qmgrParams.clear();
        queParams.clear();
        msgParams.clear();
        putOptParams.clear();
        getOptParams.clear();
        final Iterator it =params.keySet().iterator();

        while (it.hasNext()) {
            final String paramKey =(String) it.next();
            if (paramKey.startsWith(XrouteMQ.ENVPREFIX)) {
                envParams.put(paramKey.substring(XrouteMQ.ENVPREFIX.length()),
                        params.get(paramKey));
            } else if (paramKey.startsWith(XrouteMQ.QMGRPREFIX)) {
                qmgrParams.put(paramKey.substring(XrouteMQ.QMGRPREFIX.length()),
                        params.get(paramKey));
            } else if (paramKey.startsWith(XrouteMQ.QUEPREFIX)) {
                queParams.put(paramKey.substring(XrouteMQ.QUEPREFIX.length()), params
                        .get(paramKey));
            } else if (paramKey.startsWith(XrouteMQ.MSGPREFIX)) {
                msgParams.put(paramKey.substring(XrouteMQ.MSGPREFIX.length()), params
                        .get(paramKey));
            } else if (paramKey.startsWith(XrouteMQ.PUTOPTPREFIX)) {
                putOptParams.put(paramKey
                        .substring(XrouteMQ.PUTOPTPREFIX.length()), params.get(paramKey));
            } else if (paramKey.startsWith(XrouteMQ.GETOPTPREFIX)) {
                getOptParams.put(paramKey
                        .substring(XrouteMQ.GETOPTPREFIX.length()), params.get(paramKey));
            }
        }
    }

    /**
     * Writes the document's bytes as one message. The character set comes from the message
     * parameter "characterSet" when it is non-blank, otherwise from the document encoding mapped
     * through CCSIDConversionTable, otherwise it is left to the builder's default. The reply is a
     * new UTF-8 document holding only a header element.
     */
    private X4Document send(final X4Document doc) throws AdapterException {
        try {
            // The thrown AdapterException is not matched by the catch clauses below, so it reaches
            // execute unwrapped.
            if (doc == null) {
                throw new AdapterException("There is no input document to send.");
            }
            final MessageBuilder msgBuilder =new MessageBuilder();
            msgBuilder.setProperties(msgParams);

            String characterSet =null;
            if (doc.getEncoding() != null) {
                characterSet =CCSIDConversionTable.StringToCCSID(doc
                        .getEncoding());
            }

            // A value made only of whitespace is ignored, so the encoding-derived value is kept.
            if (msgParams.containsKey("characterSet")
                    && ((String) msgParams.get("characterSet")).trim()
                    .length() > 0) {
                characterSet =(String) msgParams.get("characterSet");
            }

            if (characterSet != null) {
                msgBuilder.setProperty("characterSet", characterSet);
            }

            msgBuilder.setContent(doc.getAsByteArray());
            final MQMessage msg =msgBuilder.buildMessage();

            final PutMessageOptionsBuilder pmoBuilder =new PutMessageOptionsBuilder();
            pmoBuilder.setProperties(putOptParams);

            // The header is built from msg after this put, so it reflects the message as it stands
            // once sent.
            Facade.sendMessage(manager, queue, msg, pmoBuilder
                    .buildPutMessageOptions());
            final Document result =DocumentFactory.getInstance()
            .createDocument();
            final Element rootEl =result.addElement("document");
            createXMLHeader(msg, rootEl);
            return X4DocumentFactory.createX4Document(result, "UTF-8",
            "text/xml");
        } catch (final ReflectionException e) {
            throw new AdapterException(e);
        } catch (final IOException e) {
            throw new AdapterException(e);
        } catch (final MQException e) {
            throw new AdapterException(e);
        }
    }

    /**
     * Gets one message and returns its raw body as a document whose encoding name is derived from
     * the message's CCSID, or from the "characterSet" parameter when that is non-blank. A
     * maxMessageSize above zero selects the size-limited Facade call, and zero or less uses the
     * unlimited one.
     */
    private X4Document receive(final int maxMessageSize)
            throws AdapterException {
        try {
            final MessageBuilder msgBuilder =new MessageBuilder();
            msgBuilder.setProperties(msgParams);
            final GetMessageOptionsBuilder gmoBuilder =new GetMessageOptionsBuilder();
            gmoBuilder.setProperties(getOptParams);
            MQMessage msg;
            if (maxMessageSize > 0) {
                msg =Facade.getMessageMsg(manager, queue, msgBuilder
                        .buildMessage(), gmoBuilder.buildGetMessageOptions(),
                        maxMessageSize);
            } else {
                msg =Facade.getMessageMsg(manager, queue, msgBuilder
                        .buildMessage(), gmoBuilder.buildGetMessageOptions());
            }

            int characterSet =msg.characterSet;
            final byte[] msgBody =new byte[msg.getDataLength()];
            msg.readFully(msgBody);
            if (msgParams.containsKey("characterSet")
                    && ((String) msgParams.get("characterSet")).trim()
                    .length() > 0) {
                // A non-numeric parameter throws NumberFormatException, which none of the catch
                // clauses here or in execute handles.
                characterSet =Integer.parseInt((String) msgParams
                        .get("characterSet"));
            }
            // Set here rather than in execute, because the receive branch of execute does not set
            // status.
            status =1;
            return X4DocumentFactory.createX4Document(msgBody, CCSIDConversionTable
                    .CCSIDToString(characterSet), null);
        } catch (final ReflectionException e) {
            throw new AdapterException(e);
        } catch (final IOException e) {
            throw new AdapterException(e);
        } catch (final MQException e) {
            // An empty queue is not an error: status becomes 0 and null is returned, which execute
            // logs as "No output".
            if (e.reasonCode == MQConstants.MQRC_NO_MSG_AVAILABLE) {
                status =0;
                return null;
            }
            throw new AdapterException(e);
        }
    }

    private X4Document receiveXML(final int maxMessageSize)
            throws AdapterException {
        try {
            final MessageBuilder msgBuilder =new MessageBuilder();
            msgBuilder.setProperties(msgParams);

            final GetMessageOptionsBuilder gmoBuilder =new GetMessageOptionsBuilder();
            gmoBuilder.setProperties(getOptParams);

            MQMessage msg;
            if (maxMessageSize > 0) {
                msg =Facade.getMessageMsg(manager, queue, msgBuilder
                        .buildMessage(), gmoBuilder.buildGetMessageOptions(),
                        maxMessageSize);
            } else {
                msg =Facade.getMessageMsg(manager, queue, msgBuilder
                        .buildMessage(), gmoBuilder.buildGetMessageOptions());
            }

            final byte[] buff =new byte[msg.getDataLength()];
            LOGGER.debug("Message format: " +msg.format);
            LOGGER.debug("Byte array length: " +msg.getDataLength());
            msg.readFully(buff);

            // This encoding is later passed on to createX4Document through getXMLEncoding.
            final Document doc =DocumentFactory.getInstance().createDocument(
            "UTF-8");
            final Element rootEl =doc.addElement("document");
            final Element bodyEl =rootEl.addElement("body");

            createXMLHeader(msg, rootEl);
            Document docBody =null;
            String stringMessage =null;


            int characterSet =msg.characterSet;
            if (msgParams.containsKey("characterSet")
                    && ((String) msgParams.get("characterSet")).trim()
                    .length() > 0) {
                characterSet =Integer.parseInt((String) msgParams
                        .get("characterSet"));
            }
            // The bytes are decoded with the Java charset name mapped from the CCSID. An
            // unsupported name raises UnsupportedEncodingException, an IOException, which the
            // outer catch wraps.
            stringMessage =new String(buff, CCSIDConversionTable
                    .CCSIDToString(characterSet));

            LOGGER.debug("MQSeries adapter. PID: " +pid
                    +" Message buffer: " +stringMessage);

            try {
                // Compares the literal parameter text, so only the exact string "MQC.MQFMT_NONE"
                // forces Base64 without trying to parse.
                if ("MQC.MQFMT_NONE".equals(msgParams.get("format"))) {
                    setToXmlBodyAsBase64(buff, bodyEl, characterSet);
                } else {
                    // strip a leading byte order mark
                    if ('\uFEFF' ==stringMessage.charAt(0)) {
                        // An empty message makes charAt(0) throw, and the catch below then stores
                        // an empty Base64 body.
                        stringMessage =stringMessage.substring(1);
                    }
                    docBody =DOM4jUtils.parseText(stringMessage);
                    // Detaching is needed because a dom4j element can belong to only one parent.
                    bodyEl.add(docBody.getRootElement().detach());
                }
            } catch (final Exception e) {
                LOGGER
                .debug("receiveToXML exception while trying to parse the message. Creating a Base64 string");
                setToXmlBodyAsBase64(buff, bodyEl, characterSet);
            }

            status =1;
            return X4DocumentFactory.createX4Document(doc, doc.getXMLEncoding(),
            "text/xml");

        } catch (final ReflectionException reflex) {
            LOGGER.error("receiveToXML exception. PID: " +pid, reflex);
            throw new AdapterException(reflex);
        } catch (final IOException ioex) {
            LOGGER.error("receiveToXML exception. PID: " +pid, ioex);
            throw new AdapterException(ioex);
        } catch (final MQException mqex) {
            if (mqex.reasonCode == MQConstants.MQRC_NO_MSG_AVAILABLE) {
                status =0;
                return null;
            }
            LOGGER.error("receiveToXML exception. PID: " +pid, mqex);
            throw new AdapterException(mqex);
        }
    }

    /**
     * Keeps the raw, undecoded bytes. For example the bytes of "AB" become "QUI=". The charset
     * attribute names the encoding a reader should apply after Base64-decoding.
     */
    private void setToXmlBodyAsBase64(final byte[] buff, final Element bodyEl,
            final int characterSet) {
        bodyEl.setText(Base64.encodeToString(buff));
        bodyEl.addAttribute("encoding", "Base64");
        bodyEl.addAttribute("charset", CCSIDConversionTable
                .CCSIDToString(characterSet));
    }

    /**
     * The correlation and message IDs are binary, so they are written as Base64. Text fields are
     * filtered to valid XML 1.0 characters and trimmed of MQ padding. Charset follows the same
     * parameter override rule as the body.
     */
    private void createXMLHeader(final MQMessage msg, final Element rootEl) {

        final Element headerEl =rootEl.addElement("header");
        Element messageParamEl =headerEl.addElement("CorrelationID");
        messageParamEl.setText(Base64.encodeToString(msg.correlationId));
        messageParamEl =headerEl.addElement("MessageID");
        messageParamEl.setText(Base64.encodeToString(msg.messageId));
        messageParamEl =headerEl.addElement("MessageSequenceNr");
        messageParamEl.setText(Integer.toString(msg.messageSequenceNumber));
        messageParamEl =headerEl.addElement("MessageFormat");
        messageParamEl.setText(XML10Support.filterToValidXmlString(msg.format
                .trim()));
        messageParamEl =headerEl.addElement("ReplyToQueue");

        messageParamEl.setText(XML10Support.filterToValidXmlString(
                msg.replyToQueueName).trim());
        messageParamEl =headerEl.addElement("ReplyToQueueMngr");
        messageParamEl.setText(XML10Support.filterToValidXmlString(
                msg.replyToQueueManagerName).trim());
        messageParamEl =headerEl.addElement("BackoutCount");
        messageParamEl.setText(Integer.toString(msg.backoutCount));

        // Repeats the override from send and receive so that the header's Charset matches the
        // charset used to decode the body.
        int characterSet =msg.characterSet;
        if (msgParams.containsKey("characterSet")
                && ((String) msgParams.get("characterSet")).trim().length() > 0) {
            characterSet =Integer.parseInt((String) msgParams.get("characterSet"));
        }
        messageParamEl =headerEl.addElement("Charset");
        messageParamEl.setText(XML10Support.filterToValidXmlString(CCSIDConversionTable
                .CCSIDToString(characterSet)));
    }

    /**
     * Closes only the queue; the manager stays cached for later calls.
     */
    private void disconnect() {
        Facade.cleanup(queue);
    }

    /**
     * Removing the cache entry first means the next call with this name and pid builds a fresh
     * manager.
     */
    private void clear() {
        XrouteProcessContext.remove(managerName);
        Facade.cleanup(manager);
    }

    /**
     * A missing "action" throws NullPointerException. In execute this happens before the try, so
     * it reaches the caller and the queue is never opened.
     */
    private String getAction(final Map params) {
        final String action =(String) params.get("action");
        if (action == null) {
            throw new NullPointerException("action is null.");
        }
        return action;
    }

    /**
     * Entry point. The caller's map is changed: "input" is removed and the alias configuration is
     * merged in. connect runs for every action, including commit, rollback and clear. An
     * AdapterException becomes status -1 and a document with the exception text.
     * UnsupportedOperationException and NumberFormatException propagate, but the finally block
     * still closes the queue.
     */
    public X4Document execute(final Map<String, Object> parameters) {
        // Read first because the log lines and the manager cache key both use it.
        pid =(String) parameters.get("pid");
        final X4Document input =getInput(parameters);
        LOGGER.debug("MQSeries adapter. PID: " +pid +" Input document: "
                +(input != null ? input.getAsString() : "No input"));
        initParams(parameters);
        LOGGER.debug("MQSeries adapter. PID: " +pid
                +" After QueueConfig.xml parameters:\n" +parameters +"\n");

        final String action =getAction(parameters);
        try {
            connect(parameters);
            // Actions are matched trimmed and case-insensitively, so " SEND " also selects this
            // branch.
            if (action.trim().equalsIgnoreCase("send")) {
                final X4Document doc =send(input);
                status =1;
                LOGGER.debug("MQSeries adapter.PID: " +pid
                        +" Output document: " +doc.getAsString());
                return doc;
            } else if (action.trim().equalsIgnoreCase("receive")) {
                X4Document doc =null;

                int maxSize =0;
                final String maxMessageSize =(String) parameters
                .get("maxMessageSize");
                // An absent or blank value leaves 0, which selects the unlimited get; a
                // non-numeric value throws NumberFormatException to the caller.
                if ((maxMessageSize != null)
                        && (maxMessageSize.trim().length() > 0)) {
                    maxSize =Integer.parseInt(maxMessageSize);
                }
                // Any casing of "true" selects the XML-wrapping receive; every other value,
                // including absent, selects the raw one.
                if ("TRUE".equalsIgnoreCase((String) parameters.get("toXML"))) {
                    doc =receiveXML(maxSize);
                } else {
                    doc =receive(maxSize);
                }
                LOGGER.debug("MQSeries adapter.PID: " +pid
                        +" Output document: "
                        +(doc != null ? doc.getAsString() : "No output"));
                return doc;
            } else if (action.trim().equalsIgnoreCase("createQueue")) {
                final X4Document doc =createQueue();
                status =1;
                return doc;
            } else if (action.trim().equalsIgnoreCase(DESTROYQUEUEACTION)) {
                // Nothing runs here: connect added the delete-purge close option, which applies
                // when the finally block closes the queue.
                status =1;
                return null;
            } else if (action.trim().equalsIgnoreCase("commit")) {
                // Works on the cached manager, so it settles work done by earlier calls that
                // shared the same name and pid.
                commit();
                status =1;
                return null;
            } else if (action.trim().equalsIgnoreCase("rollback")) {
                rollback();
                status =1;
                return null;
            } else if (action.trim().equalsIgnoreCase("clear")) {
                clear();
                status =1;
                return null;
            } else {
                throw new UnsupportedOperationException("action [" +action
                        +"] is not supported.");
            }
        } catch (final AdapterException e) {
            // Only a quiescing or broken connection evicts the cached manager, so the next call
            // reconnects; other MQ errors keep it.
            if ((e.getCause() instanceof MQException)
                    && ((((MQException) e.getCause()).reasonCode == MQConstants.MQRC_CONNECTION_QUIESCING) ||
                            (((MQException) e.getCause()).reasonCode == MQConstants.MQRC_CONNECTION_BROKEN))){
                LOGGER.info("removing managerName from context");
                XrouteProcessContext.remove(managerName);
                Facade.cleanup(manager);
            }
            LogHelper.generalError(e);
            status =-1;
            return X4DocumentFactory.createX4Document(e.toString(), "UTF-8",
                    null);
        } finally {
            try {
                // Runs whenever the try was entered, even after an early return, and a failure
                // here overrides the status with -1.
                disconnect();
            } catch (final Exception e) {
                LogHelper.generalError(e);
                status =-1;
            }
        }

    }

    private void rollback() throws AdapterException {
        LOGGER.debug("Rollbacking");
        try {
            manager.backout();
        } catch (final MQException e) {
            LogHelper.generalError(e);
            throw new AdapterException(e);
        }
    }

    private void commit() throws AdapterException {
        LOGGER.debug("Commiting");
        try {
            manager.commit();
        } catch (final MQException e) {
            LogHelper.generalError(e);
            throw new AdapterException(e);
        }
    }

    /**
     * Returns <queue>name</queue> for the queue that connect opened. A null or empty name throws
     * AdapterException, and an MQException while reading the name is logged and wrapped.
     */
    private X4Document createQueue() throws AdapterException {
        try {

            final String queueName =queue.getName();
            if (StringUtils.isNotEmpty(queueName)) {
                final Document doc =DOM4jUtils
                .createDocumentWithRootElement("queue");
                doc.getRootElement().addText(
                        XML10Support.filterToValidXmlString(queueName));
                return X4DocumentFactory.createX4Document(doc);
            }
        } catch (final MQException e) {
            LOGGER.error("Cannot read queue name", e);
            throw new AdapterException(e);

        }

        throw new AdapterException("The created queue is null.");

    }

    /**
     * Removes "input" from the caller's map. It accepts an X4Document directly, or the first
     * element of a non-empty List, which must itself be an X4Document or the cast fails. Any other
     * type is logged as a warning and gives null.
     */
    private X4Document getInput(final Map params) {
        final Object obj =params.get("input");
        params.remove("input");
        if (obj == null) {
            return null;
        }
        if (obj instanceof X4Document) {
            return (X4Document) obj;
        } else if ((obj instanceof List) && (!((List) obj).isEmpty())) {
            return (X4Document) ((List) obj).get(0);
        }

        LOGGER.warn(XrouteMQ.BUNDLE.getString("general_input_not_x4doc"));

        return null;
    }

    public int getStatus() {
        return status;
    }

    public boolean Activate() {
        return true;
    }

    public boolean Passivate() {
        return true;
    }

    public void init() {
    }

    /**
     * Merges the alias's stored configuration into params with putAll, so stored values replace
     * same-named caller values. It then reads the remote manager name. Exceptions are logged and
     * swallowed, so execute continues with whatever was merged before the failure.
     */
    public void initParams(final Map params) {
        try {
            final String alias =(String) params.get("alias");
            LOGGER.debug("alias " +alias);
            final Hashtable queueConfigParams =QueueConfigContainer
            .getConfiguration(alias);
            LOGGER.debug("queueConfigParams: " +queueConfigParams);
            if (queueConfigParams != null) {
                params.putAll(queueConfigParams);
            }
            remoteManager =(String) params.get("RemoteQueueManager.name");
        } catch (final Exception e) {
            LOGGER.error("initParams exception. PID: " +pid, e);

            e.printStackTrace();
        }
    }

}
