/*
 * Sends an input document to an IBM MQ request queue and, when replies are expected, reads the
 * replies whose correlation ID equals the sent message ID, returning them as an X4Document.
 * execute builds a ConfigurationBean, writes connection settings into the JVM-wide static
 * MQEnvironment, takes the input, and calls requestReply. requestReply connects, opens the queues,
 * puts and commits, then hands off to one of three readers (RuV PDF, one reply, several replies),
 * with doCleanup closing everything in its finally block. The fields status and wasTimeout hold
 * the outcome of the last call on an instance and are read by getStatus and doCleanup.
 */
package de.lanritro.integration.adapter;

import com.Ostermiller.util.Base64;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;

import de.lanritro.integration.adapter.mqseries.requestreply.ConfigurationBean;
import de.lanritro.integration.logging.LogHelper;
import de.lanritro.integration.logging.i18n.ResourceBundle;
import de.lanritro.integration.server.license.Reaction;
import de.lanritro.integration.server.license.RequiresLicense;
import de.lanritro.integration.util.CCSIDConversionTable;
import de.lanritro.integration.util.StringUtils;
import de.lanritro.integration.util.XML10Support;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RequiresLicense(violationReaction = Reaction.Log)
public class XrouteRequestReply implements XrouteInterface {

  private static final Logger LOGGER = LoggerFactory.getLogger(XrouteRequestReply.class);
  private static final ResourceBundle BUNDLE = ResourceBundle.getInstance("de/lanritro/integration/general_bundle");

  /**
   * Outcome of the last call: 1 after a send needing no reply or after replies were read, 0 on
   * timeout or when nothing was received, -1 after handleException; it is only written at those
   * points, so it keeps its value between calls.
   */
  private int status = 0;
  /**
   * Replacement written by blankIgnorableCharacters for each identifier-ignorable character, so
   * string length is kept.
   */
  private final char BLANK = '\u0020';
  /**
   * Reset at the start of each requestReply and set when a get ends with MQRC_NO_MSG_AVAILABLE;
   * doCleanup reads it to decide whether a temporary reply queue survives.
   */
  private boolean wasTimeout = false;

  /**
   * Writes only configured values (non-empty strings, positive numbers) into static MQEnvironment
   * fields, so an unset value keeps whatever an earlier call or other code stored there for the
   * whole JVM.
   */
  private void initMQEnviroment(ConfigurationBean config) {
    if (config.getHost() != null && config.getHost().length() > 0) {
      MQEnvironment.hostname = config.getHost();
    }
    if (config.getChannel() != null && config.getChannel().length() > 0) {
      MQEnvironment.channel = config.getChannel();
    }
    if (config.getPort() > 0) {
      MQEnvironment.port = config.getPort();
    }
    if (config.getCCSID() > 0) {
      MQEnvironment.CCSID = config.getCCSID();
    }
    MQEnvironment.properties.put("transport", "MQSeries");
  }

  /**
   * Connects, sends the input as one message and picks the reply reader; any failure becomes an
   * error document or, on timeout, null with status 0, and cleanup always runs afterwards.
   */
  private X4Document requestReply(ConfigurationBean config, X4Document input) {
    MQQueue reqQueue = null;
    MQQueueManager qMgr = null;
    MQQueueManager replyQMgr = null;
    MQQueue replyQueue = null;
    // Output-only for the request queue; the variable is reassigned to input options for the reply
    // queue further down.
    int openOptions = MQConstants.MQOO_OUTPUT;
    wasTimeout = false;
    try {
      LOGGER.debug("Getting Request Queue.");
      URL ccdtURL = null;

      String urlFromJvm1 = null;
      String ccdtName = System.getProperty("MQCHLTAB");
      String ccdtPath = System.getProperty("MQCHLLIB");
      // Built only when both the directory and the file name properties are non-blank, e.g.
      // directory "/opt/ccdt" and name "chl.tab" give "file:/opt/ccdt/chl.tab".
      if (StringUtils.isNotEmptyTrim(ccdtName) && StringUtils.isNotEmptyTrim(ccdtPath))
        urlFromJvm1 = new File(ccdtPath, ccdtName).toURI().toString();
      String urlFromJvm2 = System.getProperty("x4.mqseries.ccdtUrl");
      Hashtable queueConfigParams = config.getQueueConfigParams();
      String urlFromAlias = null;
      if (queueConfigParams != null)
        urlFromAlias = (String) queueConfigParams.get("ccdtUrl");
      String urlFromAdapter = config.getCcdtURL();

      // later sources override earlier ones
      if (StringUtils.isNotEmptyTrim(urlFromJvm1)) ccdtURL = new URL(urlFromJvm1);
      // A malformed URL from any source throws MalformedURLException, which the generic catch
      // turns into an error document with status -1.
      if (StringUtils.isNotEmptyTrim(urlFromJvm2)) ccdtURL = new URL(urlFromJvm2);
      if (StringUtils.isNotEmptyTrim(urlFromAlias)) ccdtURL = new URL(urlFromAlias);
      if (StringUtils.isNotEmptyTrim(urlFromAdapter)) ccdtURL = new URL(urlFromAdapter);
      qMgr = createQueueManager(config.getQueueMgr(), ccdtURL);
      reqQueue = qMgr.accessQueue(config.getRequestQueue(), openOptions, null, null, null);
      // The reply queue is opened when replies are counted or the RuV PDF flag is set; otherwise
      // replyQueue stays null and no get is ever made.
      if (config.getReplyCount() > 0 || config.getRUVPDFResult()) {

        replyQMgr = getReplyToQueueManager(config, ccdtURL, qMgr);
        openOptions = MQConstants.MQOO_INPUT_AS_Q_DEF | MQConstants.MQOO_FAIL_IF_QUIESCING;
        if (config.isModelQueueSet()) {
          LOGGER.debug("Creating a new temporary queue.");
          try {
            // Opens the model queue on the reply queue manager, passing the reply queue manager
            // name and the reply queue name as the dynamic queue name, so the result is a
            // temporary queue with that name.
            replyQueue = replyQMgr.accessQueue(config.getModelQueue(), openOptions,
                    config.getReplyToQueueMgr(), config.getReplyToQueue(), null);
          } catch (MQException mqex) {
            // If the dynamic queue already exists or the model name is unknown, the configured
            // reply queue is opened directly by name; any other reason code is logged and rethrown
            // to the outer MQException handler.
            if (mqex.reasonCode == MQConstants.MQRC_OBJECT_ALREADY_EXISTS || mqex.reasonCode == MQConstants.MQRC_UNKNOWN_OBJECT_NAME) {
              try {
                replyQueue = replyQMgr.accessQueue(config.getReplyToQueue(),
                        openOptions, null, null, null);
              } catch (MQException mqex2) {
                LogHelper.generalError(mqex2);
                throw mqex2;
              }
            } else {
              LogHelper.generalError(mqex);
              throw mqex;
            }
          }
        } else {
          LOGGER.debug("Getting reply queue.");
          try {
            replyQueue = replyQMgr.accessQueue(config.getReplyToQueue(),
                    openOptions, null, null, null);
          } catch (MQException mqex2) {
            LogHelper.generalError(mqex2);
            throw mqex2;
          }
        }

        LOGGER.debug("Reply Queue name: " + replyQueue.getName());
      }

      LOGGER.debug("Sending message");
      LOGGER.debug("Message is: " + input.getAsString());

      MQPutMessageOptions pmo = new MQPutMessageOptions();
      pmo.options = MQConstants.MQPMO_NO_SYNCPOINT | MQConstants.MQPMO_FAIL_IF_QUIESCING;
      MQMessage outMsg = new MQMessage();

      // String format lets a receiving side request character conversion of the body.
      outMsg.format = MQConstants.MQFMT_STRING;

      LOGGER.debug("input info. Encoding: " + input.getEncoding()
              + " mimeType: " + input.getMimeType());
      // The CCSID comes from the input's encoding via the conversion table, falls back to the
      // platform file.encoding when the encoding is not listed, and is overridden by a configured
      // message charset; if file.encoding is also unlisted, parseInt gets null and the generic
      // catch produces an error document.
      if (input.getEncoding() != null && input.getEncoding().trim().length() > 0) {
        LOGGER.info("Setting encoding: " + input.getEncoding());
        if (CCSIDConversionTable.StringToCCSID(input.getEncoding()) == null) {
          LOGGER.warn("Can't find encoding " + input.getEncoding() +
                  " in conversion table. Using system encoding " +
                  System.getProperty("file.encoding"));
          outMsg.characterSet = Integer.parseInt(CCSIDConversionTable.StringToCCSID(System.getProperty("file.encoding")));
        } else {
          outMsg.characterSet = Integer.parseInt(CCSIDConversionTable.StringToCCSID(input.getEncoding()));
        }
      }
      if (config.isMessageCharsetSet()) {
        LOGGER.info("Setting encoding: " + config.getMessageCharset());
        outMsg.characterSet = config.getMessageCharset();
      }
      if (config.getExpiry() > 0) {
        outMsg.expiry = config.getExpiry();
      }
      // Reply-to fields are set only for a positive reply count, so with only the RuV PDF flag the
      // message carries no reply-to queue; the reply queue manager name is read from the connected
      // manager rather than copied from the configuration.
      if (config.getReplyCount() > 0) {
        assert (replyQMgr != null);
        assert (replyQueue != null);
        if (config.getReplyToQueueMgr() != null)
          outMsg.replyToQueueManagerName = replyQMgr.getAttributeString(MQConstants.MQCA_Q_MGR_NAME, MQConstants.MQ_Q_MGR_NAME_LENGTH);
        outMsg.replyToQueueName = replyQueue.getName();
      }
      outMsg.persistence = MQConstants.MQPER_PERSISTENCE_AS_Q_DEF;
      outMsg.write(input.getAsByteArray());
      // The put is outside syncpoint, so the commit that follows does not decide whether the
      // request is delivered.
      reqQueue.put(outMsg, pmo);
      qMgr.commit();
      LOGGER.debug("Message send.");

      // The message ID assigned by the put becomes the correlation ID filter for every get, so the
      // responder must copy it into its replies' correlation ID.
      byte[] correlationID = outMsg.messageId;

      // The RuV PDF flag takes precedence over the reply count.
      if (config.getRUVPDFResult())
        return doYourJobIfRUVPDFResultFlagIsSet(config, replyQueue, correlationID);

      // No reply expected counts as success with a null document.
      if (config.getReplyCount() <= 0) {
        status = 1;
        return null;
      } else if (config.getReplyCount() == 1) {
        LOGGER.debug("Receiving 1 reply.");
        return getOneReply(config, replyQueue, correlationID);
      } else if (config.getReplyCount() > 1) {
        return getMoreReplys(config, replyQueue, correlationID);
      }
      return null;
    } catch (MQException e) {
      // Timeouts thrown out of getOneReply, or out of the reply-queue open steps, end here as null
      // with status 0.
      if (e.reasonCode == MQConstants.MQRC_NO_MSG_AVAILABLE) {
        LOGGER.debug("MQException with reasonCode=2033. Timeout.");
        status = 0;
        wasTimeout = true;
        return null;
      } else {
        return handleException(e, "MQ error occured: " + e.reasonCode + ". ");
      }
    } catch (Exception e) {
      return handleException(e, "Unexpected error occured. ");
    } finally {
      doCleanup(reqQueue, qMgr, replyQMgr, replyQueue, config);
    }
  }

  /**
   * Reuses the request connection when isRequestQMgrUsedAsReplyQMgr holds; otherwise opens a
   * second connection with the same CCDT URL, which doCleanup then commits and disconnects
   * separately.
   */
  private MQQueueManager getReplyToQueueManager(ConfigurationBean config, URL ccdtURL,
                                                MQQueueManager requestQueueManager)
          throws MQException {
    String replyQMgrName = config.getReplyToQueueMgr();

    if (isRequestQMgrUsedAsReplyQMgr(config)) {
      return requestQueueManager;
    }

    return createQueueManager(replyQMgrName, ccdtURL);
  }

  private boolean isRequestQMgrUsedAsReplyQMgr(ConfigurationBean config) {
    String requestQMgrName = config.getQueueMgr();
    String replyQMgrName = config.getReplyToQueueMgr();

    // The name comparison is exact and untrimmed, so names differing only in case or padding open
    // a second connection.
    if (replyQMgrName == null ||
            replyQMgrName.trim().length() == 0 ||
            replyQMgrName.equals(requestQMgrName)) {
      return true;
    }

    return false;
  }

  /**
   * Lets doCleanup skip closing a reply queue that is the request queue on the same manager; any
   * MQException while reading names yields false.
   */
  private boolean isRequestQueueUsedAsReplyQueue(ConfigurationBean config,
                                                 MQQueue reqQueue, MQQueue replyQueue) {
    if (reqQueue == null || replyQueue == null)
      return false;
    try {
      String reqQueueName = reqQueue.getName();
      String replyQueueName = replyQueue.getName();
      if (isRequestQMgrUsedAsReplyQMgr(config)) {
        if (reqQueueName.equals(replyQueueName)) {
          return true;
        }
      }
    }
    catch (MQException mqex) {
    }
    return false;
  }

  /**
   * With a CCDT URL the channel comes from that table; without one the connection uses the
   * MQEnvironment values set by initMQEnviroment.
   */
  private MQQueueManager createQueueManager(String name, URL ccdtURL)
          throws MQException {
    if (ccdtURL != null) {
      return new MQQueueManager(name, ccdtURL);
    } else {
      return new MQQueueManager(name);
    }
  }

  /**
   * Collects up to replyCount replies as message elements numbered from 1 under a QueueResponse
   * root; e.g. with a count of 3, two replies then a timeout end the loop and return null with
   * status 0, dropping the two already read.
   */
  private X4Document getMoreReplys(ConfigurationBean config, MQQueue replyQueue,
                                   byte[] correlationID) throws IOException, EOFException,
          UnsupportedEncodingException {
    LOGGER.debug("There are more replys than 1.");
    boolean is_timeout_or_error = false;
    org.dom4j.Document result_xml = DocumentHelper.createDocument();
    org.dom4j.Element root_el = DocumentHelper.createElement("QueueResponse");
    result_xml.add(root_el);
    for (int i = 0; i < (config.getReplyCount()) && (!is_timeout_or_error); i++) {
      LOGGER.debug(" i: " + i + " is_timeout_or_error: " + is_timeout_or_error);
      try {
        MQMessage respMessage = getMessageFromQueue(config, replyQueue, correlationID);
        byte buff[] = new byte[respMessage.getMessageLength()];
        respMessage.readFully(buff);
        String strMsg = null;

        // The decoding charset is the reply's own CCSID unless a response charset is configured,
        // in which case getMessageFromQueue has also asked MQ to convert to it.
        String characterSet = CCSIDConversionTable.CCSIDToString(respMessage.characterSet);
        if (config.isRespMessageCharsetSet()) {
          characterSet = CCSIDConversionTable.CCSIDToString(config.getRespMessageCharset());
        }

        strMsg = new String(buff, characterSet);
        org.dom4j.Element data_el = root_el.addElement("message");
        data_el.addAttribute("ID", "" + (i + 1));
        // Ignorable characters are blanked first, then the text is filtered to characters valid in
        // XML 1.0 before it becomes element text.
        data_el.setText(XML10Support.filterToValidXmlString(blankIgnorableCharacters(strMsg)));
      } catch (MQException e) {
        if (e.reasonCode == MQConstants.MQRC_NO_MSG_AVAILABLE) {
          status = 0;
          is_timeout_or_error = true;
          wasTimeout = true;
        } else {
          is_timeout_or_error = true;
          // A non-timeout MQ error leaves the loop by returning an error document with status -1.
          return handleException(e, "MQ error occured: " + e.reasonCode + ". ");
        }
      }

    }
    if (!is_timeout_or_error) {
      LOGGER.debug("result_xml: " + result_xml.asXML());
      status = 1;
      return X4DocumentFactory.createX4Document(result_xml, result_xml.getXMLEncoding(), "text/xml");
    } else {
      return null;
    }
  }

  /**
   * Reads one reply; a timeout or MQ error is thrown to requestReply rather than handled here.
   */
  private X4Document getOneReply(ConfigurationBean config, MQQueue replyQueue,
                                 byte[] correlationID) throws MQException, IOException, EOFException,
          UnsupportedEncodingException {


    MQMessage respMessage = getMessageFromQueue(config, replyQueue, correlationID);

    ByteArrayOutputStream replyMessageArray = new ByteArrayOutputStream();


    // a one-byte message marks the start and end of a multi-part reply
    if (respMessage.getDataLength() == 1) {
      // After a one-byte start marker, every following part is appended until the next one-byte
      // message; e.g. marker, A, B, C, marker yields the bytes ABC, and a timeout mid-sequence
      // throws and discards them.
      for (respMessage = getMessageFromQueue(config, replyQueue, correlationID);
           respMessage.getDataLength() != 1;
           respMessage = getMessageFromQueue(config, replyQueue, correlationID)) {

        byte buff[] = new byte[respMessage.getMessageLength()];
        respMessage.readFully(buff);
        replyMessageArray.write(buff, 0, buff.length);
      }

    } else {
      byte buff[] = new byte[respMessage.getMessageLength()];
      respMessage.readFully(buff);
      replyMessageArray.write(buff, 0, buff.length);
    }

    status = 1;

    // respMessage is by now the last message read, the closing marker for a multi-part reply, so
    // its CCSID decides the charset unless one is configured.
    String characterSet = CCSIDConversionTable.CCSIDToString(respMessage.characterSet);
    if (config.isRespMessageCharsetSet()) {
      characterSet = CCSIDConversionTable.CCSIDToString(config.getRespMessageCharset());
    }

    return X4DocumentFactory.createX4Document(replyMessageArray.toByteArray(), characterSet, null);
  }

  /**
   * Each get waits under syncpoint and matches only the given correlation ID; removal of the
   * message becomes final when doCleanup commits the connection that owns the reply queue.
   */
  private MQMessage getMessageFromQueue(ConfigurationBean config, MQQueue replyQueue,
                                        byte[] correlationID) throws MQException {
    MQGetMessageOptions gmo = new MQGetMessageOptions();
    gmo.options += MQConstants.MQGMO_SYNCPOINT;
    gmo.options += MQConstants.MQGMO_WAIT;
    gmo.matchOptions = MQConstants.MQMO_MATCH_CORREL_ID;
    if (config.getTimeout() > 0) {
      // Without a positive timeout the wait interval is left at the library default.
      gmo.waitInterval = config.getTimeout();
    }
    MQMessage respMessage = new MQMessage();

    respMessage.correlationId = correlationID;

    // Setting the target CCSID on the message and adding MQGMO_CONVERT asks the queue manager to
    // convert the body into the configured response charset.
    if (config.isRespMessageCharsetSet()) {
      respMessage.characterSet = config.getRespMessageCharset();
      gmo.options |= MQConstants.MQGMO_CONVERT;
    }

    replyQueue.get(respMessage, gmo);
    return respMessage;
  }

  /**
   * Closes and commits in a fixed order and swallows every exception, so each step runs even when
   * an earlier one fails or qMgr is null after a failed connect.
   */
  private void doCleanup(MQQueue reqQueue, MQQueueManager qMgr,
                         MQQueueManager replyQMgr, MQQueue replyQueue, ConfigurationBean config) {
    if (reqQueue != null) {
      try {
        reqQueue.close();
      } catch (MQException e1) {
      }
    }
    try {
      // This commit also finalises syncpoint gets when the reply queue lives on the request
      // connection.
      qMgr.commit();
    } catch (Exception e) {
    }

    if (replyQueue != null) {
      if (!isRequestQueueUsedAsReplyQueue(config, reqQueue, replyQueue)) {
        try {
          // Only a queue opened from a model queue gets explicit close options; a plain reply
          // queue closes with the defaults.
          if (config.isModelQueueSet()) {
            // keep the temporary queue after a timeout, otherwise delete and purge it
            if (wasTimeout) {
              replyQueue.setCloseOptions(MQConstants.MQCO_NONE);
            }
            else {
              replyQueue.setCloseOptions(MQConstants.MQCO_DELETE_PURGE);
            }
          }
          replyQueue.close();
        }
        catch (MQException e1) {
        }
      }
    }
    // the reply queue is closed while the connection is still open
    try {
      qMgr.disconnect();
    } catch (Exception e) {
    }
    if (replyQMgr != null) {
      // A shared connection was already committed and disconnected as qMgr, so the reply manager
      // is committed and disconnected only when it is a separate connection.
      if (!isRequestQMgrUsedAsReplyQMgr(config)) {
        try {
          replyQMgr.commit();
        } catch (Exception e) {
        }
      }
    }

    if (replyQMgr != null) {
      if (!isRequestQMgrUsedAsReplyQMgr(config)) {
        try {
          replyQMgr.disconnect();
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Makes two get attempts; a timeout on the first does not stop the second. Each received message
   * becomes either PDFHeader and PDFBody elements or an Antwort element under RuVDruck; if neither
   * attempt yields a message, status is 0 and null is returned.
   */
  private X4Document doYourJobIfRUVPDFResultFlagIsSet(ConfigurationBean config, MQQueue replyQueue, byte[] correlationID) throws IOException, EOFException {
    LOGGER.debug("Special RuV PDF handling.");
    Element result = DocumentHelper.createElement("RuVDruck");

    boolean have_message = false;
    boolean have_pdf = false;

    ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    String pdf_header = null;
    String message = null;

    for (int i = 0; i < 2; i++) {
      LOGGER.debug("Receiving message");
      MQMessage respMessage = null;
      try {
        respMessage = getMessageFromQueue(config, replyQueue, correlationID);
      } catch (MQException e) {
        LOGGER.debug("Got MQException", e);
        if (e.reasonCode != MQConstants.MQRC_NO_MSG_AVAILABLE) {
          return handleException(e, "MQ error occured: " + e.reasonCode + ". ");
        } else {
          status = 0;
          wasTimeout = true;
        }
      }
      LOGGER.debug("is_timeout_or_error: " + (respMessage == null));
      if (respMessage != null) {

        byte message_body[] = new byte[respMessage.getMessageLength()];
        respMessage.readFully(message_body);

        String characterSet = CCSIDConversionTable.CCSIDToString(respMessage.characterSet);
        if (config.isRespMessageCharsetSet()) {
          characterSet = CCSIDConversionTable.CCSIDToString(config.getRespMessageCharset());
        }

        // The nine bytes from offset 72 are decoded with the platform charset; messages shorter
        // than 81 bytes, or PDF messages shorter than 300, throw an index exception that
        // requestReply turns into an error document.
        String identif = new String(message_body, 72, 9);
        LOGGER.debug("Header function name: " + identif);
        if (identif.trim().equalsIgnoreCase("PDFSTRM")) {
          LOGGER.debug("It is a PDF!!");
          // Bytes from offset 300 onward are the PDF content and are Base64-encoded into PDFBody;
          // the first 300 are decoded as header text.
          pdf.write(message_body, 300, message_body.length - 300);
          pdf_header = new String(message_body, 0, 300, characterSet);
          Element Header = DocumentHelper.createElement("PDFHeader");
          Header.setText(XML10Support.filterToValidXmlString(pdf_header));

          Element Body = DocumentHelper.createElement("PDFBody");
          Body.setText(Base64.encodeToString(pdf.toByteArray()));

          result.add(Header);
          result.add(Body);
          have_pdf = true;
        } else {
          message = new String(message_body, characterSet);
          Element Body = DocumentHelper.createElement("Antwort");
          Body.setText(XML10Support.filterToValidXmlString(message));
          result.add(Body);
          have_message = true;
        }
      }
    }

    Document doc_result = DocumentHelper.createDocument();

    doc_result.setRootElement(result);
    LOGGER.debug(" have_pdf: " + have_pdf + " have_message: " + have_message);
    if (!have_pdf && !have_message) {
      status = 0;
      return null;
    } else {
      status = 1;
      return X4DocumentFactory.createX4Document(doc_result, doc_result.getXMLEncoding(), "text/xml");
    }
  }

  private String blankIgnorableCharacters(String s) {
    StringBuffer ret = new StringBuffer();
    for (int i = 0; i < s.length(); i++) {
      if (Character.isIdentifierIgnorable(s.charAt(i)))
        ret.append(BLANK);
      else
        ret.append(s.charAt(i));
    }
    return ret.toString();
  }

  /**
   * Wraps the whole call so any exception, including from building the configuration, returns an
   * error document rather than propagating.
   */
  public X4Document execute(Map<String, Object> parameters) {
    try {
      ConfigurationBean config = new ConfigurationBean(parameters);
      initMQEnviroment(config);
      X4Document input = getInput(parameters);
      return requestReply(config, input);
    } catch (Exception e) {
      return handleException(e, "Unexpected error occured. ");
    }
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
   * Removes "input" from the caller's map; a List must hold an X4Document first, as any other
   * element type throws a ClassCastException that execute turns into an error document.
   */
  private X4Document getInput(Map<?, ?> params) {
    Object obj = params.get("input");
    params.remove("input");
    if (obj == null) return null;

    if (obj instanceof X4Document) {
      return (X4Document) obj;
    } else if (obj instanceof List && ((List) obj).size() > 0) {
      return (X4Document) ((List) obj).get(0);
    } else {
      LOGGER.warn(BUNDLE.getString("general_input_not_x4doc"));
      // A null input passes on to requestReply, where logging it after connecting throws and ends
      // in an error document.
      return null;
    }
  }

  /**
   * Sets status -1 and returns a UTF-8 text/plain document made of the prefix plus the exception
   * message, e.g. "MQ error occured: 2085. " followed by the MQ message text.
   */
  private X4Document handleException(Exception ex, String documentMessage) {
    status = -1;
    LogHelper.generalError(ex);
    return X4DocumentFactory.createX4Document(documentMessage + ex.getMessage(), "UTF-8", "text/plain");
  }
}
