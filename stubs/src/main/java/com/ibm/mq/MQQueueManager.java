/*
 * Stand-in for IBM MQ's com.ibm.mq.MQQueueManager: a connection to standin.QueueManagerServer at the host, port and
 * channel of the properties (else of MQEnvironment), or of a JSON client channel definition table (CCDT).
 * Part of the IBM MQ stand-in in stubs/ (see README).
 */
package com.ibm.mq;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import standin.ServerConnection;

public class MQQueueManager {

    private final ServerConnection connection;

    public MQQueueManager(String queueManagerName) throws MQException {
        this(queueManagerName, MQEnvironment.properties);
    }

    public MQQueueManager(String queueManagerName, Hashtable properties) throws MQException {
        Object host = properties.get(MQC.HOST_NAME_PROPERTY);
        Object port = properties.get(MQC.PORT_PROPERTY);
        Object channel = properties.get(MQC.CHANNEL_PROPERTY);
        connection = new ServerConnection(host != null ? host.toString() : MQEnvironment.hostname,
                port != null ? Integer.parseInt(port.toString()) : MQEnvironment.port, queueManagerName,
                channel != null ? channel.toString() : MQEnvironment.channel);
    }

    public MQQueueManager(String queueManagerName, Hashtable properties, URL ccdtUrl) throws MQException {
        // The properties are ignored in this stub; IBM MQ's constructor also applies them, for
        // example a user id and password, alongside the channel table.
        this(queueManagerName, ccdtUrl);
    }

    public MQQueueManager(String queueManagerName, URL ccdtUrl) throws MQException {
        connection = fromChannelTable(queueManagerName, ccdtUrl);
    }

    /**
     * Connects over the first client connection channel of the table whose queue manager has that name (blank: any).
     */
    private static ServerConnection fromChannelTable(String queueManagerName, URL ccdtUrl) throws MQException {
        String name = queueManagerName == null ? "" : queueManagerName.trim();
        JsonObject table;
        try (Reader reader = new InputStreamReader(ccdtUrl.openStream(), StandardCharsets.UTF_8)) {
            table = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            // 2278: client connection error
            throw new MQException(2, 2278, ccdtUrl);
        }
        for (JsonElement element : table.getAsJsonArray("channel")) {
            JsonObject channel = element.getAsJsonObject();
            JsonObject client = channel.getAsJsonObject("clientConnection");
            if (client != null && (name.isEmpty() || name.equals(client.get("queueManager").getAsString()))) {
                JsonObject address = client.getAsJsonArray("connection").get(0).getAsJsonObject();
                return new ServerConnection(address.get("host").getAsString(),
                        address.has("port") ? address.get("port").getAsInt() : 1414, name, channel.get("name").getAsString());
            }
        }
        // 2058: no channel for that queue manager name
        throw new MQException(2, 2058, ccdtUrl);
    }

    public MQQueue accessQueue(String queueName, int openOptions, String queueManagerName, String dynamicQueueName,
            String alternateUserId) throws MQException {
        // alternateUserId is ignored in this stub; IBM MQ uses it when the open options ask for
        // alternate user authority.
        Object[] opened = (Object[]) connection.call("open", queueName, openOptions, queueManagerName, dynamicQueueName);
        return new MQQueue(connection, (Integer) opened[0], (String) opened[1]);
    }

    public void commit() throws MQException {
        connection.call("commit");
    }

    public void backout() throws MQException {
        connection.call("backout");
    }

    public void disconnect() throws MQException {
        connection.call("disconnect");
        connection.close();
    }

    public String getName() throws MQException {
        return connection.getQueueManagerName();
    }

    /**
     * Fixed in this stub, whereas IBM MQ asks the queue manager whether syncpoints are available.
     */
    public int getSyncpointAvailability() throws MQException {
        connection.getQueueManagerName();
        // MQSP_AVAILABLE
        return 1;
    }

    public String getAttributeString(int selector, int length) throws MQException {
        // Only the queue manager name selector is answered in this stub; IBM MQ answers many other
        // character attribute selectors.
        if (selector != MQC.MQCA_Q_MGR_NAME) {
            // 2067: selector error
            throw new MQException(2, 2067, this);
        }
        return String.format("%-" + length + "s", connection.getQueueManagerName());
    }
}
