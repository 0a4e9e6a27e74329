/*
 * Tests MQChannelChecker against the queue manager server of QueueManagerTestBase. Each command
 * element inside a Query document gets its answers added as Message children of named Value
 * elements. When the queue manager answers with an error, the command gets an Exception child
 * instead. An element that names no known command gets nothing added.
 */
package de.lanritro.integration.adapter.ibmmq;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanritro.integration.adapter.QueueManagerTestBase;

import java.util.Properties;

import org.dom4j.Document;
import org.junit.jupiter.api.Test;

class MQChannelCheckerTest extends QueueManagerTestBase {

    /**
     * Points the checker's monitor connection at the test server on MONITOR.SVRCONN, runs its
     * Query operation on the commands wrapped in one Query root and returns the output as a dom4j
     * document.
     */
    private static Document query(String commands) throws Exception {
        Properties monitor = properties("MonitorIp", "localhost", "MonitorPort", String.valueOf(server.getPort()),
                "MonitorChannel", "MONITOR.SVRCONN");
        return runProcess(new MQChannelChecker(), monitor, "Query", document("<Query>" + commands + "</Query>"))
                .getAsDocument();
    }

    @Test
    void queryAddsTheAnswersToEachCommand() throws Exception {
        // Sends one message to CHECKED first, so that the queue inquiry below finds a current
        // depth of 1.
        runProcess(new MQAdapter(), properties("MQEnvironment_hostname", "localhost", "MQEnvironment_port",
                String.valueOf(server.getPort()), "MQEnvironment_channel", "APP.SVRCONN", "MQQueueManager_name", "QM1",
                "MQQueue_name", "CHECKED", "MQQueue_openOptions_MQC_MQOO_OUTPUT", "true"), "Send", document("<a/>"));

        // CHECK* is a generic name, so it matches the CHECKED queue; the channel names inquiry
        // with * must list both channels used in this test.
        Document answer = query("<InquireQueue queue=\"CHECK*\"/><InquireChannelNames channel=\"*\"/>"
                + "<InquireChannelStatus channel=\"MONITOR.SVRCONN\"/><Other/>");

        assertEquals("CHECKED", answer.valueOf("/Query/InquireQueue/Message/Value[@name='MQCA_Q_NAME']"));
        assertEquals("1", answer.valueOf("/Query/InquireQueue/Message/Value[@name='MQIA_CURRENT_Q_DEPTH']"));
        String channels = answer.valueOf("/Query/InquireChannelNames/Message/Value[@name='MQCACH_CHANNEL_NAMES']");
        assertTrue(channels.contains("APP.SVRCONN") && channels.contains("MONITOR.SVRCONN"), channels);
        assertEquals("3", answer.valueOf("/Query/InquireChannelStatus/Message/Value[@name='MQIACH_CHANNEL_STATUS']"));
        assertEquals(0, answer.getRootElement().element("Other").nodeCount());
    }

    @Test
    void anErrorAnswerAddsTheExceptionToTheCommand() throws Exception {
        Document answer = query("<InquireQueue queue=\"NO.SUCH.QUEUE\"/><InquireChannelStatus channel=\"IDLE.SVRCONN\"/>");

        // The reason code ends up in the Exception text; 2085 is MQRC_UNKNOWN_OBJECT_NAME in CMQC.
        assertTrue(answer.valueOf("/Query/InquireQueue/Exception").contains("2085"), answer.asXML());
        assertTrue(answer.valueOf("/Query/InquireChannelStatus/Exception").contains("3065"), answer.asXML());
    }
}
