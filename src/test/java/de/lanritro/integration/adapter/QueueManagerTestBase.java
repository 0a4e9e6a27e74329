package de.lanritro.integration.adapter;

import de.lanritro.integration.adapter.ibmmq.MQChannelChecker;
import de.lanritro.integration.util.x4documents.X4Document;
import de.lanritro.integration.util.x4documents.X4DocumentFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import standin.AdapterHost;
import standin.QueueManagerServer;

/**
 * Starts the stand-in queue manager QM1 in-process on a free port of localhost for the tests of a class.
 */
public abstract class QueueManagerTestBase {

    /**
     * Shared by all tests of a class, and queues outlive a test, so each test uses its own queue
     * names.
     */
    protected static QueueManagerServer server;

    @BeforeAll
    static void startQueueManager() throws IOException {
        // Port 0 picks a free port; tests read it back through getPort and never use a fixed
        // number.
        server = new QueueManagerServer("QM1", 0);
        server.start();
    }

    @AfterAll
    static void stopQueueManager() throws IOException {
        server.close();
    }

    protected static X4Document document(String text) {
        return X4DocumentFactory.createX4Document(text, "UTF-8", "text/xml");
    }

    protected static Properties properties(String... namesAndValues) {
        Properties properties = new Properties();
        // Takes name, value pairs: an odd count throws ArrayIndexOutOfBoundsException, and a
        // repeated name keeps its last value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            properties.setProperty(namesAndValues[i], namesAndValues[i + 1]);
        }
        return properties;
    }

    /**
     * Runs the steps as one process of the host, and ends it.
     *
     * @return the output of the last step
     */
    protected static X4Document runProcess(Object adapter, Properties parameters, String step, X4Document input)
            throws Exception {
        AdapterHost host = new AdapterHost(adapter, parameters);
        // Closing in finally ends the process even when the step throws.
        try {
            return host.run(step, input);
        } finally {
            host.close();
        }
    }

    /**
     * Runs the step as {@link #runProcess} does, with the settings MQCHLLIB, a folder named without a trailing separator,
     * and MQCHLTAB, a channel table in it that names this queue manager.
     */
    protected static X4Document runWithChannelTable(Path folder, Object adapter, Properties parameters, String step,
            X4Document input) throws Exception {
        // The port is known only after start, so the table is written per call.
        Files.writeString(folder.resolve("ccdt.json"), "{\"channel\":[{\"name\":\"SYSTEM.DEF.SVRCONN\",\"type\":"
                + "\"clientConnection\",\"clientConnection\":{\"connection\":[{\"host\":\"localhost\",\"port\":"
                + server.getPort() + "}],\"queueManager\":\"QM1\"}}]}");
        System.setProperty("MQCHLLIB", folder.toString());
        System.setProperty("MQCHLTAB", "ccdt.json");
        try {
            return runProcess(adapter, parameters, step, input);
        } finally {
            System.clearProperty("MQCHLLIB");
            System.clearProperty("MQCHLTAB");
        }
    }

    /**
     * @return what MQChannelChecker answers to an InquireQueue of that name
     */
    protected static String inquireQueue(String queue) throws Exception {
        // The inquiry goes through the monitor channel, not through the adapters' own connection.
        Properties monitor = properties("MonitorIp", "localhost", "MonitorPort", String.valueOf(server.getPort()),
                "MonitorChannel", "MONITOR.SVRCONN");
        return runProcess(new MQChannelChecker(), monitor, "Query",
                document("<Query><InquireQueue queue=\"" + queue + "\"/></Query>")).getAsString();
    }
}
