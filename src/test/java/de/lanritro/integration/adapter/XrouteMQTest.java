/*
 * Tests XrouteMQ against the queue manager QM1 that QueueManagerTestBase starts, driving it
 * through AdapterHost with the steps send, receive, createQueue, destroyQueue, commit, rollback
 * and clear. After each step the status is read as a string: "1" when the step worked, "0" when
 * receive found no message, and "-1" on an MQ error. Each test works on its own queue names. A
 * test keeps one host open across several steps when those steps must run in one process, for
 * example a send and its later commit. runProcess opens and closes a new process for each step.
 */
package de.lanritro.integration.adapter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;

import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.AdapterHost;

class XrouteMQTest extends QueueManagerTestBase {

    /**
     * Base parameters with dot-separated names: host, port, queue manager, queue, the output and
     * input open options, a 100 ms wait on get, and toXML false, so receive returns the message
     * text unwrapped. The pairs in more are added last and replace keys of the same name.
     */
    private static Properties parameters(String queue, String... more) {
        Properties parameters = properties("MQEnviroment.hostname", "localhost", "MQEnviroment.port",
                String.valueOf(server.getPort()), "MQQueueManager.name", "QM1", "MQQueue.name", queue,
                "MQQueue.openOptions.MQC.MQOO_OUTPUT", "true", "MQQueue.openOptions.MQC.MQOO_INPUT_AS_Q_DEF", "true",
                "MQGetMessageOptions.waitInterval", "100", "toXML", "false");
        parameters.putAll(properties(more));
        return parameters;
    }

    /**
     * Runs one receive step as its own process, with no input document.
     */
    private static X4Document receive(Properties parameters) throws Exception {
        return runProcess(new XrouteMQ(), parameters, "receive", null);
    }

    @Test
    void sendThenReceiveGivesTheMessageBack() throws Exception {
        AdapterHost host = new AdapterHost(new XrouteMQ(), parameters("X.ORDERS"));
        // The output of send is a document whose /document/header/Charset gives the encoding of
        // the message that was put.
        String header = host.run("send", document("<order id=\"1\"/>")).getAsDocument().valueOf("/document/header/Charset");
        assertEquals("1", host.status());
        assertEquals("UTF-8", header);

        assertEquals("<order id=\"1\"/>", host.run("receive", null).getAsString());
        assertEquals("1", host.status());
        // A second receive finds the queue empty, so it returns null and the status is "0".
        assertNull(host.run("receive", null));
        assertEquals("0", host.status());
        host.close();
    }

    @Test
    void createQueueMakesADynamicQueueAndDestroyQueueDeletesIt() throws Exception {
        XrouteMQ adapter = new XrouteMQ();
        // The queue name here is the model queue; with a dynamicQueueName pattern, createQueue
        // returns the new queue's name under /queue.
        Properties model = parameters("SYSTEM.DEFAULT.MODEL.QUEUE", "MQQueue.dynamicQueueName", "X.TEMP.*");
        String queue = runProcess(adapter, model, "createQueue", null).getAsDocument().valueOf("/queue");
        assertTrue(queue.startsWith("X.TEMP.") && inquireQueue(queue).contains("<Message>"), queue);

        // destroyQueue on the created name returns no output.
        assertNull(runProcess(adapter, parameters(queue), "destroyQueue", null));

        // Once the queue is destroyed, the inquiry answers with 2085 and no longer with a Message
        // element.
        assertTrue(inquireQueue(queue).contains("2085"));
        // the next call of the same adapter deletes nothing
        String next = runProcess(adapter, model, "createQueue", null).getAsDocument().valueOf("/queue");
        // The second queue, made by the same adapter instance, must still exist after that call
        // has ended.
        assertTrue(inquireQueue(next).contains("<Message>"), next);
    }

    @Test
    void rollbackForgetsAndCommitKeepsTheSendsUnderSyncpoint() throws Exception {
        // the option as a flag, or as the value of the field options
        for (String[] syncpoint : new String[][] {{"MQPutMessageOptions.options.MQC.MQPMO_SYNCPOINT", "true"},
                {"MQPutMessageOptions.options", "MQC.MQPMO_SYNCPOINT"}}) {
            // A new host for each form of the option, so the rollback and the commit act only on
            // the sends of that form.
            AdapterHost host = new AdapterHost(new XrouteMQ(), parameters("X.UOW", syncpoint));
            host.run("send", document("<forgotten/>"));
            host.run("rollback", null);
            assertEquals("1", host.status());
            host.run("send", document("<kept/>"));
            host.run("commit", null);
            assertEquals("1", host.status());
            host.close();

            // Only the committed message is on the queue; the assertion message names the form
            // that failed.
            assertEquals("<kept/>", receive(parameters("X.UOW")).getAsString(), syncpoint[0]);
            // Nothing else is on the queue, which also leaves X.UOW empty for the next form of the
            // loop.
            assertNull(receive(parameters("X.UOW")));
        }
    }

    @Test
    void receiveWithoutAWaitIntervalTakesTheMessage() throws Exception {
        runProcess(new XrouteMQ(), parameters("X.NOWAIT"), "send", document("<a/>"));
        Properties noWait = parameters("X.NOWAIT");
        // With no waitInterval parameter, receive must still take the message that the first step
        // already put.
        noWait.remove("MQGetMessageOptions.waitInterval");

        assertEquals("<a/>", receive(noWait).getAsString());
    }

    @Test
    void theChannelTableOfTheSettingsConnects(@TempDir Path folder) throws Exception {
        // The send connects through the channel table that runWithChannelTable writes; the receive
        // then reads the message by host and port.
        runWithChannelTable(folder, new XrouteMQ(), parameters("X.CCDT"), "send", document("<a/>"));

        assertEquals("<a/>", receive(parameters("X.CCDT")).getAsString());
    }

    @Test
    void clearBacksOutAndDisconnects() throws Exception {
        AdapterHost host = new AdapterHost(new XrouteMQ(), parameters("X.CLEAR",
                "MQPutMessageOptions.options.MQC.MQPMO_SYNCPOINT", "true"));
        host.run("send", document("<a/>"));
        // With the send under syncpoint, clear returns no output and the status is "1".
        assertNull(host.run("clear", null));
        assertEquals("1", host.status());
        host.run("commit", null);
        host.close();

        // The commit after clear leaves nothing on the queue, so the earlier send did not survive
        // the clear.
        assertNull(receive(parameters("X.CLEAR")));
    }

    @Test
    void anAliasAddsTheParametersOfTheQueueConfig() throws Exception {
        // Only the alias, host, port, wait and toXML are given, so the queue manager and the queue
        // must come from the alias's configuration; the message is then read from ALIAS.ORDERS of
        // QM1.
        Properties byAlias = properties("alias", "ALIAS.ORDERS", "MQEnviroment.hostname", "localhost",
                "MQEnviroment.port", String.valueOf(server.getPort()), "MQGetMessageOptions.waitInterval", "100",
                "toXML", "false");
        runProcess(new XrouteMQ(), byAlias, "send", document("<by-alias/>"));

        assertEquals("<by-alias/>", receive(parameters("ALIAS.ORDERS")).getAsString());
    }

    @Test
    void aMessageInWindows1252ComesBackInWindows1252() throws Exception {
        AdapterHost host = new AdapterHost(new XrouteMQ(), parameters("X.CP1252"));
        // The windows-1252 encoding must survive the round trip, both as the encoding of the
        // received document and in the decoded umlauts.
        host.run("send", X4DocumentFactory.createX4Document("Grüße", "windows-1252", "text/plain"));
        X4Document received = host.run("receive", null);
        host.close();

        assertEquals("windows-1252", received.getEncoding());
        assertEquals("Grüße", received.getAsString());
    }

    @Test
    void anMqErrorGivesStatusMinusOneAndTheException() throws Exception {
        // QM9 is not the queue manager that the base class starts, so the send fails; the output
        // then holds the exception text with 2059, and the status is "-1".
        AdapterHost host = new AdapterHost(new XrouteMQ(), parameters("X.ERROR", "MQQueueManager.name", "QM9"));
        X4Document error = host.run("send", document("<a/>"));
        host.close();

        assertEquals("-1", host.status());
        assertTrue(error.getAsString().contains("2059"), error.getAsString());
    }
}
