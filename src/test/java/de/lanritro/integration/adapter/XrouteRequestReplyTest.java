/*
 * Tests XrouteRequestReply, which puts a request on one queue and returns the replies that come
 * back on a reply queue. The replier future acts as the other application: on its own thread it
 * connects with the MQ client classes, takes one request, and puts the given replies with the
 * request's messageId as their correlationId. Each test starts the replier before it runs the
 * request step. Some tests then read the request back from the future to check what the adapter
 * set on it, such as the reply-to queue name. The parameters set a timeout of 2000, which some
 * tests shorten to 200 so that a request gets no answer in time.
 */
package de.lanritro.integration.adapter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.mq.MQC;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import org.dom4j.Document;
import org.junit.jupiter.api.Test;

import standin.AdapterHost;

class XrouteRequestReplyTest extends QueueManagerTestBase {

    /**
     * Base parameters: the request queue, and a reply queue named after it with the suffix
     * .REPLIES. The pairs in more are added last and replace keys of the same name.
     */
    private static Properties parameters(String requests, String... more) {
        Properties parameters = properties("host", "localhost", "port", String.valueOf(server.getPort()), "queueManager",
                "QM1", "requestQueue", requests, "replyToQueue", requests + ".REPLIES", "timeout", "2000");
        parameters.putAll(properties(more));
        return parameters;
    }

    /**
     * Connects to QM1 as a client by host and port, apart from any adapter.
     */
    private static MQQueueManager connect() throws Exception {
        Hashtable<String, Object> address = new Hashtable<>();
        address.put(MQC.HOST_NAME_PROPERTY, "localhost");
        address.put(MQC.PORT_PROPERTY, server.getPort());
        return new MQQueueManager("QM1", address);
    }

    /**
     * The other application: takes one request and answers with these messages, correlated by the request's messageId.
     *
     * @return the request
     */
    private static CompletableFuture<MQMessage> replier(String requests, byte[]... replies) {
        // Runs on the common fork-join pool, so the test thread can run the adapter at the same
        // time; any exception is wrapped in IllegalStateException and comes out of get.
        return CompletableFuture.supplyAsync(() -> {
            try {
                MQQueueManager manager = connect();
                MQMessage request = new MQMessage();
                MQGetMessageOptions gmo = new MQGetMessageOptions();
                gmo.options = MQC.MQGMO_WAIT;
                // Waits up to 5000 ms for the request, so the replier can start before the adapter
                // has put it.
                gmo.waitInterval = 5000;
                manager.accessQueue(requests, MQC.MQOO_INPUT_AS_Q_DEF, null, null, null).get(request, gmo);
                // Replies go to the queue that the request names as its reply-to queue, which is
                // how the model-queue test learns the name of the temporary queue.
                MQQueue replyQueue = manager.accessQueue(request.replyToQueueName, MQC.MQOO_OUTPUT, null, null, null);
                for (byte[] reply : replies) {
                    MQMessage message = new MQMessage();
                    // The replies carry the request's messageId as their correlationId, so the
                    // adapter can match them to its request.
                    message.correlationId = request.messageId;
                    message.write(reply);
                    replyQueue.put(message, new MQPutMessageOptions());
                }
                manager.disconnect();
                return request;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * The UTF-8 bytes of the text, which is the form the replier writes.
     */
    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    void oneReplyIsTheOutput() throws Exception {
        CompletableFuture<MQMessage> request = replier("RR.ONE", bytes("<reply/>"));
        AdapterHost host = new AdapterHost(new XrouteRequestReply(), parameters("RR.ONE"));
        X4Document reply = host.run("request", document("<request/>"));
        host.close();

        assertEquals("1", host.status());
        assertEquals("<reply/>", reply.getAsString());
        // The request carried the configured replyToQueue name.
        assertEquals("RR.ONE.REPLIES", request.get().replyToQueueName);
    }

    @Test
    void aRequestWithoutAnEncodingOrWithOneNotInTheTableIsSent() throws Exception {
        // Neither a null encoding nor UTF-32, which has no CCSID in CCSIDConversionTable, may stop
        // the request from being sent and answered.
        for (String encoding : new String[] {null, "UTF-32"}) {
            replier("RR.ENCODING", bytes("<reply/>"));

            X4Document reply = runProcess(new XrouteRequestReply(), parameters("RR.ENCODING"), "request",
                    X4DocumentFactory.createX4Document("<request/>", encoding, null));

            assertEquals("<reply/>", reply.getAsString(), encoding);
        }
    }

    @Test
    void aOneByteMessageOpensAndClosesAMultiPartReply() throws Exception {
        // The single-byte "#" messages open and close a multi-part reply, and the parts between
        // them are joined: "<reply>1" plus "2</reply>" gives "<reply>12</reply>".
        replier("RR.PARTS", bytes("#"), bytes("<reply>1"), bytes("2</reply>"), bytes("#"));

        X4Document reply = runProcess(new XrouteRequestReply(), parameters("RR.PARTS"), "request", document("<request/>"));

        assertEquals("<reply>12</reply>", reply.getAsString());
    }

    @Test
    void severalRepliesAreListedInOrder() throws Exception {
        replier("RR.SEVERAL", bytes("first"), bytes("second"));

        // With replyCount 2, the output lists the replies as message elements under QueueResponse,
        // with IDs 1 and 2 in the order they arrived.
        X4Document replies = runProcess(new XrouteRequestReply(), parameters("RR.SEVERAL", "replyCount", "2"), "request",
                document("<request/>"));

        Document answer = replies.getAsDocument();
        assertEquals("first", answer.valueOf("/QueueResponse/message[@ID='1']"));
        assertEquals("second", answer.valueOf("/QueueResponse/message[@ID='2']"));
    }

    @Test
    void replyCountZeroPutsTheRequestAndWaitsForNone() throws Exception {
        AdapterHost host = new AdapterHost(new XrouteRequestReply(), parameters("RR.NONE", "replyCount", "0"));
        host.run("request", null);
        // Without an input document the request step fails with status "-1".
        assertEquals("-1", host.status());
        // With replyCount 0 the request is put and the step returns null at once, with status "1".
        assertNull(host.run("request", document("<request/>")));
        host.close();

        assertEquals("1", host.status());
        // No replier took the request, so XrouteMQ still finds it on RR.NONE with a waitInterval
        // of 0.
        assertEquals("<request/>", runProcess(new XrouteMQ(), properties("MQEnviroment.port", String.valueOf(server.getPort()),
                "MQQueueManager.name", "QM1", "MQQueue.name", "RR.NONE", "MQQueue.openOptions.MQC.MQOO_INPUT_AS_Q_DEF", "true",
                "MQGetMessageOptions.waitInterval", "0", "toXML", "false"), "receive", null).getAsString());
    }

    @Test
    void noReplyWithinTheTimeoutGivesNoOutputAndStatusZero() throws Exception {
        // No replier is started, so the timeout of 200 runs out; the step returns null with status
        // "0".
        AdapterHost host = new AdapterHost(new XrouteRequestReply(), parameters("RR.SILENT", "timeout", "200"));
        assertNull(host.run("request", document("<request/>")));
        host.close();

        assertEquals("0", host.status());
    }

    @Test
    void theRuvPdfResultSplitsThePdfFromTheAnswer() throws Exception {
        byte[] pdf = new byte[310];
        Arrays.fill(pdf, (byte) ' ');
        // The first reply is 310 bytes of spaces, with PDFSTRM at offset 72 and the PDF bytes from
        // offset 300 to the end; the second reply is the answer text padded to 90 characters.
        System.arraycopy(bytes("PDFSTRM"), 0, pdf, 72, 7);
        System.arraycopy(bytes("%PDF-1.4\n"), 0, pdf, 300, 9);
        replier("RR.PDF", pdf, bytes(String.format("%-90s", "Vertrag gedruckt")));

        Document result = runProcess(new XrouteRequestReply(), parameters("RR.PDF", "RUVPDFResult", "true"), "request",
                document("<request/>")).getAsDocument();

        // PDFHeader is PDFSTRM once trimmed, PDFBody holds bytes 300 to 309 of the first reply in
        // Base64, and Antwort holds the text of the second reply.
        assertEquals("PDFSTRM", result.valueOf("/RuVDruck/PDFHeader").trim());
        assertArrayEquals(Arrays.copyOfRange(pdf, 300, 310), Base64.getDecoder().decode(result.valueOf("/RuVDruck/PDFBody")));
        assertEquals("Vertrag gedruckt", result.valueOf("/RuVDruck/Antwort").trim());
    }

    @Test
    void aModelQueueGivesATemporaryReplyQueueThatIsDeletedAfterTheReply() throws Exception {
        XrouteRequestReply adapter = new XrouteRequestReply();
        // an earlier call of the same adapter that timed out
        runProcess(adapter, parameters("RR.UNANSWERED", "modelQueue", "SYSTEM.DEFAULT.MODEL.QUEUE", "replyToQueue",
                "RR.TEMP.*", "timeout", "200"), "request", document("<request/>"));
        // This replier answers only RR.MODEL, so nothing answered the earlier request on
        // RR.UNANSWERED.
        CompletableFuture<MQMessage> request = replier("RR.MODEL", bytes("<reply/>"));

        // replyToQueue is a pattern ending in *, and modelQueue is set, so the reply queue is a
        // dynamic queue made from the model.
        X4Document reply = runProcess(adapter, parameters("RR.MODEL", "modelQueue",
                "SYSTEM.DEFAULT.MODEL.QUEUE", "replyToQueue", "RR.TEMP.*"), "request", document("<request/>"));

        assertEquals("<reply/>", reply.getAsString());
        String replyQueue = request.get().replyToQueueName;
        // The request named the dynamic queue, whose name is longer than the RR.TEMP. prefix.
        assertTrue(replyQueue.startsWith("RR.TEMP.") && replyQueue.length() > "RR.TEMP.".length(), replyQueue);
        // Once the reply has been read, the inquiry on that reply queue answers with 2085.
        assertTrue(inquireQueue(replyQueue).contains("2085"), replyQueue);
    }
}
