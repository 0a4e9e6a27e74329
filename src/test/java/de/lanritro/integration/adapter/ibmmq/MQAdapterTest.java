/*
 * Tests MQAdapter against QM1 through AdapterHost. Its parameter names are separated by
 * underscores, and its steps are capitalised: Send, Receive, Commit, Rollback and Count. The
 * status is read as the Status string OK, ERROR or TIMEOUT_EXCEEDED. On an MQ error the output is
 * an Error document that names the exception class. Each test works on its own queue. Steps that
 * must share a unit of work, such as a send and its commit, run on one open host, and the check
 * that follows runs as a new process.
 */
package de.lanritro.integration.adapter.ibmmq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanritro.integration.adapter.QueueManagerTestBase;
import de.lanritro.integration.adapter.XrouteMQ;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Properties;

import org.dom4j.Document;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.AdapterHost;

class MQAdapterTest extends QueueManagerTestBase {

    /**
     * Base parameters with the output, input and inquire open options; the inquire option lets
     * Count read the queue depth. The pairs in more replace keys of the same name.
     */
    private static Properties parameters(String queue, String... more) {
        Properties parameters = properties("MQEnvironment_hostname", "localhost", "MQEnvironment_port",
                String.valueOf(server.getPort()), "MQQueueManager_name", "QM1", "MQQueue_name", queue,
                "MQQueue_openOptions_MQC_MQOO_OUTPUT", "true", "MQQueue_openOptions_MQC_MQOO_INPUT_AS_Q_DEF", "true",
                "MQQueue_openOptions_MQC_MQOO_INQUIRE", "true", "MQGetMessageOptions_waitInterval", "100");
        parameters.putAll(properties(more));
        return parameters;
    }

    /**
     * Runs Count as its own process and returns the text of the output's root element, which is
     * the depth as a string.
     */
    private static String count(String queue) throws Exception {
        return runProcess(new MQAdapter(), parameters(queue), "Count", null).getAsDocument().getRootElement().getText();
    }

    @Test
    void sendThenReceiveGivesTheMessageBack() throws Exception {
        AdapterHost host = new AdapterHost(new MQAdapter(), parameters("RAW"));
        Document sent = host.run("Send", document("<order id=\"1\"/>")).getAsDocument();
        // Send returns a header document whose Charset names the encoding of the message.
        assertEquals("OK", host.status());
        assertEquals("UTF-8", sent.valueOf("/document/header/Charset"));

        X4Document received = host.run("Receive", null);
        assertEquals("OK", host.status());
        assertEquals("<order id=\"1\"/>", received.getAsString());
        assertEquals("UTF-8", received.getEncoding());
        host.close();
    }

    @Test
    void receiveToXmlPutsTheMessageInTheBodyBesideItsHeader() throws Exception {
        Properties parameters = parameters("TOXML", "toXML", "true");
        // toXML is true and no waitInterval is set, so receive must still find the message put
        // just before it.
        parameters.remove("MQGetMessageOptions_waitInterval");
        AdapterHost host = new AdapterHost(new MQAdapter(), parameters);
        // The MessageID that Send reports is later compared with the one Receive reports, which
        // shows that the same message came back.
        String messageId = host.run("Send", document("<order id=\"2\"/>")).getAsDocument().valueOf("/document/header/MessageID");
        Document received = host.run("Receive", null).getAsDocument();
        host.close();

        // With toXML, message text that is XML is parsed into /document/body, so XPath can reach
        // its attribute.
        assertEquals("2", received.valueOf("/document/body/order/@id"));
        assertEquals(messageId, received.valueOf("/document/header/MessageID"));
        assertEquals("UTF-8", received.valueOf("/document/header/Charset"));
    }

    @Test
    void receiveToXmlGivesABodyThatIsNotXmlInBase64() throws Exception {
        AdapterHost host = new AdapterHost(new MQAdapter(), parameters("NOTXML", "toXML", "true"));
        host.run("Send", document("plain text, not XML"));
        Document received = host.run("Receive", null).getAsDocument();
        host.close();

        // Text that does not parse as XML goes into the body in Base64, and the body element gets
        // encoding="Base64".
        assertEquals("Base64", received.valueOf("/document/body/@encoding"));
        assertEquals("plain text, not XML", new String(Base64.getDecoder().decode(received.valueOf("/document/body")),
                StandardCharsets.UTF_8));
    }

    @Test
    void commitMakesTheSendsUnderSyncpointSeen() throws Exception {
        AdapterHost host = new AdapterHost(new MQAdapter(), parameters("COMMIT", "MQPutMessageOptions_options_MQC_MQPMO_SYNCPOINT", "true"));
        host.run("Send", document("<a/>"));
        // Before the commit, another process does not see the message that was sent under
        // syncpoint.
        assertNull(runProcess(new MQAdapter(), parameters("COMMIT"), "Receive", null));

        assertNull(host.run("Commit", null));
        assertEquals("OK", host.status());
        host.close();
        // After Commit, a new process receives the message.
        assertEquals("<a/>", runProcess(new MQAdapter(), parameters("COMMIT"), "Receive", null).getAsString());
    }

    @Test
    void rollbackForgetsTheSendsUnderSyncpoint() throws Exception {
        AdapterHost host = new AdapterHost(new MQAdapter(), parameters("ROLLBACK", "MQPutMessageOptions_options_MQC_MQPMO_SYNCPOINT", "true"));
        host.run("Send", document("<a/>"));
        assertNull(host.run("Rollback", null));
        assertEquals("OK", host.status());
        // The Commit after Rollback has no send left to commit, so the queue stays empty.
        host.run("Commit", null);
        host.close();

        assertNull(runProcess(new MQAdapter(), parameters("ROLLBACK"), "Receive", null));
    }

    @Test
    void countGivesTheDepthOfTheQueue() throws Exception {
        AdapterHost host = new AdapterHost(new MQAdapter(), parameters("COUNT"));
        host.run("Send", document("<a/>"));
        host.run("Send", document("<b/>"));
        host.close();

        // Both sends are on the queue after the host closes, so Count in a new process gives a
        // depth of 2.
        assertEquals("2", count("COUNT"));
    }

    @Test
    void theChannelTableOfTheSettingsConnects(@TempDir Path folder) throws Exception {
        X4Document count = runWithChannelTable(folder, new MQAdapter(), parameters("CCDT"), "Count", null);

        // On the empty queue the root element of the Count output is exactly <Count>0</Count>.
        assertEquals("<Count>0</Count>", count.getAsDocument().getRootElement().asXML());
    }

    @Test
    void everyOpenOptionThatTheConfigurationOffersOpensTheQueue() throws Exception {
        Properties parameters = parameters("ALL.OPTIONS");
        // Sets to true each Configuration field whose name starts with MQQueue_openOptions_MQC_,
        // so every open option declared there is used together in one open.
        for (Field field : MQAdapter.Configuration.class.getDeclaredFields()) {
            if (field.getName().startsWith("MQQueue_openOptions_MQC_")) {
                parameters.setProperty(field.getName(), "true");
            }
        }
        AdapterHost host = new AdapterHost(new MQAdapter(), parameters);
        X4Document count = host.run("Count", null);
        host.close();

        // The step must end OK; if it does not, the output is shown in the assertion message.
        assertEquals("OK", host.status(), count.getAsString());
    }

    @Test
    void noMessageGivesNoOutputAndTheTimeoutStatus() throws Exception {
        // The same check for raw and for XML output: an empty queue gives null and
        // TIMEOUT_EXCEEDED once the 100 ms wait ends.
        for (String toXML : new String[] {"false", "true"}) {
            AdapterHost host = new AdapterHost(new MQAdapter(), parameters("EMPTY", "toXML", toXML));
            assertNull(host.run("Receive", null));
            assertEquals("TIMEOUT_EXCEEDED", host.status());
            host.close();
        }
    }

    @Test
    void anMqErrorGivesTheErrorStatusAndTheException() throws Exception {
        // QM9 does not run, so Send fails with ERROR; the Error document names
        // com.ibm.mq.MQException, and its text contains 2059.
        AdapterHost host = new AdapterHost(new MQAdapter(), parameters("ERROR", "MQQueueManager_name", "QM9"));
        Document error = host.run("Send", document("<a/>")).getAsDocument();
        host.close();

        assertEquals("ERROR", host.status());
        assertEquals("com.ibm.mq.MQException", error.valueOf("/Error/Exception/@class"));
        assertTrue(error.valueOf("/Error/Exception").contains("2059"), error.asXML());
    }

    @Test
    void aMessageInIso88591ComesBackInIso88591() throws Exception {
        AdapterHost host = new AdapterHost(new MQAdapter(), parameters("LATIN1"));
        // ISO-8859-1 must be kept as the encoding of the received document and used to decode its
        // text.
        host.run("Send", X4DocumentFactory.createX4Document("Grüner Tee", "ISO-8859-1", "text/plain"));
        X4Document received = host.run("Receive", null);
        host.close();

        assertEquals("ISO-8859-1", received.getEncoding());
        assertEquals("Grüner Tee", received.getAsString());
    }

    @Test
    void closeOptionDeletePurgeDeletesTheDynamicQueue() throws Exception {
        // XrouteMQ, with its own dot-separated parameter names, creates a dynamic queue PURGE.*
        // from the model; the new name is the text of the root element.
        Properties model = properties("MQEnviroment.hostname", "localhost", "MQEnviroment.port", String.valueOf(server.getPort()),
                "MQQueueManager.name", "QM1", "MQQueue.name", "SYSTEM.DEFAULT.MODEL.QUEUE", "MQQueue.dynamicQueueName",
                "PURGE.*", "MQQueue.openOptions.MQC.MQOO_INPUT_AS_Q_DEF", "true");
        String queue = runProcess(new XrouteMQ(), model, "createQueue", null).getAsDocument().getRootElement().getText();
        assertTrue(inquireQueue(queue).contains("<Message>"));

        // Count opens the dynamic queue with the close option MQCO_DELETE_PURGE, so closing it at
        // the end of the step deletes the queue.
        runProcess(new MQAdapter(), parameters(queue, "MQQueue_closeOptions_MQC_MQCO_DELETE_PURGE", "true"), "Count", null);

        // After that step, the inquiry answers with 2085 and no longer with a Message element.
        assertTrue(inquireQueue(queue).contains("2085"));
    }
}
