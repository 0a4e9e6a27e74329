/*
 * Stand-in for an IBM MQ queue manager, part of the IBM MQ stand-in in stubs/ (see README). It serves one queue
 * manager on a port of localhost to the stand-in's client classes: queues in memory, a unit of work per connection,
 * dynamic queues from SYSTEM.DEFAULT.MODEL.QUEUE and the PCF commands that MQChannelChecker sends, answering with
 * IBM MQ's reason codes.
 *
 * Usage: QueueManagerServer <queue manager name> <port>
 */
package standin;

import com.ibm.mq.MQC;
import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class QueueManagerServer implements Runnable, Closeable {

    private static final String MODEL_QUEUE = "SYSTEM.DEFAULT.MODEL.QUEUE";
    private static final String DEFAULT_CHANNEL = "SYSTEM.DEF.SVRCONN";
    private static final int QUEUE_MANAGER_CCSID = 1208;
    private static final int ID_LENGTH = 24;

    private static final int INPUT = MQC.MQOO_INPUT_AS_Q_DEF | MQC.MQOO_INPUT_SHARED | MQC.MQOO_INPUT_EXCLUSIVE;
    private static final int ACCESS = INPUT | MQC.MQOO_BROWSE | MQC.MQOO_OUTPUT | MQC.MQOO_INQUIRE | MQC.MQOO_SET;

    // PCF commands, and the parameters of their requests and answers
    private static final int INQUIRE_Q = 13;
    private static final int INQUIRE_CHANNEL_NAMES = 20;
    private static final int INQUIRE_CHANNEL_STATUS = 42;
    private static final int Q_NAME = 2016;
    private static final int Q_TYPE = 20;
    private static final int CURRENT_Q_DEPTH = 3;
    private static final int CHANNEL_NAME = 3501;
    private static final int CHANNEL_NAMES = 3512;
    private static final int CONNECTION_NAME = 3506;
    private static final int CHANNEL_STATUS = 1527;
    private static final int LOCAL_QUEUE = 1;
    private static final int RUNNING = 3;

    private final String name;
    private final ServerSocket serverSocket;
    private final Map<String, Queue> queues = new TreeMap<>();
    private final Set<String> channels = new TreeSet<>();
    private final List<Connection> connections = new ArrayList<>();
    private long sequence;
    private long lastId = System.currentTimeMillis() << 16;

    public QueueManagerServer(String name, int port) throws IOException {
        this.name = name;
        // Listens only on the loopback address, unlike an IBM MQ listener, which by default
        // accepts connections on all interfaces.
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        QueueManagerServer server = new QueueManagerServer(args[0], Integer.parseInt(args[1]));
        System.out.println("Queue manager " + args[0] + " listens on localhost:" + server.getPort());
        server.run();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /**
     * Serves in a thread of its own until closed.
     */
    public void start() {
        Thread thread = new Thread(this, "QueueManagerServer " + name);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try {
                Thread thread = new Thread(new Connection(serverSocket.accept()));
                thread.setDaemon(true);
                thread.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    @Override
    public synchronized void close() throws IOException {
        serverSocket.close();
        for (Connection connection : connections) {
            connection.socket.close();
        }
    }

    private static MQException fail(int reason) {
        return new MQException(2, reason, null);
    }

    private static boolean isNone(byte[] id) {
        return id == null || Arrays.equals(Arrays.copyOf(id, ID_LENGTH), new byte[ID_LENGTH]);
    }

    private static boolean sameId(byte[] wanted, byte[] id) {
        return isNone(wanted) || Arrays.equals(Arrays.copyOf(wanted, ID_LENGTH), id);
    }

    /**
     * A name, or a generic name that ends with *.
     */
    private static boolean matches(String pattern, String name) {
        if (pattern == null) {
            return false;
        }
        String trimmed = pattern.trim();
        return trimmed.endsWith("*") ? name.startsWith(trimmed.substring(0, trimmed.length() - 1)) : name.equals(trimmed);
    }

    private static int length(MQMessage message) {
        try {
            return message.getMessageLength();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<Integer, Object> parameters(Object... parametersAndValues) {
        Map<Integer, Object> parameters = new LinkedHashMap<>();
        for (int i = 0; i < parametersAndValues.length; i += 2) {
            parameters.put((Integer) parametersAndValues[i], parametersAndValues[i + 1]);
        }
        return parameters;
    }

    private byte[] newMessageId() {
        byte[] prefix = String.format("AMQ %-12.12s", name).getBytes(StandardCharsets.US_ASCII);
        return ByteBuffer.allocate(ID_LENGTH).put(prefix).putLong(++lastId).array();
    }

    private static final class Queue {

        final String name;
        final boolean dynamic;
        final List<Entry> messages = new ArrayList<>();

        Queue(String name, boolean dynamic) {
            this.name = name;
            this.dynamic = dynamic;
        }

        /**
         * Adds the message in the order in which it was put.
         */
        void add(Entry entry) {
            // Messages are kept in put order only; priority is ignored in this stub, whereas IBM
            // MQ by default delivers messages by priority.
            int i = messages.size();
            while (i > 0 && messages.get(i - 1).sequence > entry.sequence) {
                i--;
            }
            messages.add(i, entry);
        }
    }

    private record Entry(long sequence, Queue queue, MQMessage message) {
    }

    private record Handle(Queue queue, int options) {
    }

    /**
     * One client connection, with its open queues and its unit of work.
     */
    private final class Connection implements Runnable {

        final Socket socket;
        final String connectionName;
        final Map<Integer, Handle> handles = new HashMap<>();
        final List<Entry> puts = new ArrayList<>();
        final List<Entry> gets = new ArrayList<>();
        String channel;
        int lastHandle;

        Connection(Socket socket) {
            this.socket = socket;
            connectionName = socket.getInetAddress().getHostAddress() + "(" + socket.getPort() + ")";
        }

        @Override
        public void run() {
            try (Socket open = socket;
                    ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(open.getOutputStream()))) {
                open.setTcpNoDelay(true);
                out.flush();
                ObjectInputStream in = new ObjectInputStream(open.getInputStream());
                while (true) {
                    Object[] request = (Object[]) in.readObject();
                    Object[] answer;
                    try {
                        answer = new Object[] {0, answer(request)};
                    } catch (MQException e) {
                        answer = new Object[] {e.reasonCode, null};
                    }
                    out.writeObject(answer);
                    out.reset();
                    out.flush();
                    if ("disconnect".equals(request[0])) {
                        return;
                    }
                }
            } catch (IOException | ClassNotFoundException lost) {
                // the connection is lost: its unit of work is backed out below
            } finally {
                synchronized (QueueManagerServer.this) {
                    backout();
                    connections.remove(this);
                }
            }
        }

        @SuppressWarnings("unchecked")
        private Object answer(Object[] request) throws MQException {
            synchronized (QueueManagerServer.this) {
                String command = (String) request[0];
                if (channel == null && !command.equals("connect")) {
                    // 2018: not connected
                    throw fail(2018);
                }
                switch (command) {
                case "connect":
                    return connect((String) request[1], (String) request[2]);
                case "open":
                    return open((String) request[1], (Integer) request[2], (String) request[3], (String) request[4]);
                case "put":
                    return put(request[1], (MQMessage) request[2], (Integer) request[3]);
                case "get":
                    return get(request[1], (byte[]) request[2], (byte[]) request[3], (Integer) request[4],
                            (Integer) request[5], (Integer) request[6], (Integer) request[7]);
                case "close":
                    return close(request[1], (Integer) request[2]);
                case "depth":
                    // 2038: not open for inquire
                    return queue(request[1], MQC.MQOO_INQUIRE, 2038).messages.size();
                case "commit":
                    commit();
                    return null;
                case "backout":
                    backout();
                    return null;
                case "disconnect":
                    commit();
                    handles.clear();
                    return null;
                case "pcf":
                    return pcf((Integer) request[1], (Map<Integer, Object>) request[2]);
                default:
                    // 2012: call not valid here
                    throw fail(2012);
                }
            }
        }

        private String connect(String queueManager, String channelName) throws MQException {
            if (queueManager != null && !queueManager.trim().isEmpty() && !queueManager.trim().equals(name)) {
                // 2059: queue manager not available
                throw fail(2059);
            }
            // Any channel name is accepted and recorded here, unlike IBM MQ, which refuses a
            // channel that is not defined with reason 2540.
            channel = channelName == null || channelName.trim().isEmpty() ? DEFAULT_CHANNEL : channelName.trim();
            channels.add(channel);
            connections.add(this);
            return name;
        }

        private Object[] open(String queueName, int options, String queueManager, String dynamicQueueName)
                throws MQException {
            if ((options & ACCESS) == 0) {
                // 2046: neither input, browse, output, inquire nor set
                throw fail(2046);
            }
            if (queueManager != null && !queueManager.trim().isEmpty() && !queueManager.trim().equals(name)) {
                // 2087: unknown remote queue manager
                throw fail(2087);
            }
            if (queueName == null || queueName.trim().isEmpty()) {
                // 2085: unknown object name
                throw fail(2085);
            }
            Queue queue;
            if (MODEL_QUEUE.equals(queueName.trim())) {
                String dynamic = dynamicQueueName == null || dynamicQueueName.trim().isEmpty() ? "AMQ.*"
                        : dynamicQueueName.trim();
                if (dynamic.endsWith("*")) {
                    dynamic = dynamic.substring(0, dynamic.length() - 1) + Long.toHexString(++lastId).toUpperCase();
                }
                if (queues.containsKey(dynamic)) {
                    // 2100: object already exists
                    throw fail(2100);
                }
                queue = new Queue(dynamic, true);
                queues.put(dynamic, queue);
            } else {
                // Any queue name other than the model queue is created on first open in this stub,
                // while IBM MQ fails with 2085 for an undefined queue.
                queue = queues.computeIfAbsent(queueName.trim(), local -> new Queue(local, false));
            }
            handles.put(++lastHandle, new Handle(queue, options));
            return new Object[] {lastHandle, queue.name};
        }

        private Queue queue(Object handleId, int neededOptions, int reason) throws MQException {
            Handle handle = handles.get(handleId);
            if (handle == null) {
                // 2019: object handle not valid
                throw fail(2019);
            }
            if ((handle.options() & neededOptions) == 0) {
                throw fail(reason);
            }
            return handle.queue();
        }

        private MQMessage put(Object handleId, MQMessage message, int options) throws MQException {
            // 2039: not open for output
            Queue queue = queue(handleId, MQC.MQOO_OUTPUT, 2039);
            if ((options & MQC.MQPMO_NEW_MSG_ID) != 0 || isNone(message.messageId)) {
                message.messageId = newMessageId();
            }
            message.messageId = Arrays.copyOf(message.messageId, ID_LENGTH);
            message.correlationId = Arrays.copyOf(message.correlationId, ID_LENGTH);
            message.putDateTime = new GregorianCalendar();
            if (message.characterSet == 0) {
                message.characterSet = QUEUE_MANAGER_CCSID;
            }
            Entry entry = new Entry(++sequence, queue, message);
            if ((options & MQC.MQPMO_SYNCPOINT) != 0) {
                puts.add(entry);
            } else {
                queue.add(entry);
                QueueManagerServer.this.notifyAll();
            }
            return message;
        }

        private MQMessage get(Object handleId, byte[] messageId, byte[] correlationId, int options, int waitInterval,
                int matchOptions, int maxMsgSize) throws MQException {
            // 2037: not open for input
            Queue queue = queue(handleId, INPUT, 2037);
            long deadline = System.currentTimeMillis() + waitInterval;
            while (true) {
                for (Entry entry : queue.messages) {
                    MQMessage message = entry.message();
                    if (((matchOptions & MQC.MQMO_MATCH_MSG_ID) == 0 || sameId(messageId, message.messageId))
                            && ((matchOptions & MQC.MQMO_MATCH_CORREL_ID) == 0
                                    || sameId(correlationId, message.correlationId))) {
                        if (maxMsgSize >= 0 && length(message) > maxMsgSize) {
                            // 2080: truncated message failed
                            throw fail(2080);
                        }
                        queue.messages.remove(entry);
                        if ((options & MQC.MQGMO_SYNCPOINT) != 0) {
                            gets.add(entry);
                        }
                        return message;
                    }
                }
                long left = deadline - System.currentTimeMillis();
                if ((options & MQC.MQGMO_WAIT) == 0 || (waitInterval != MQC.MQWI_UNLIMITED && left <= 0)) {
                    // 2033: no message available
                    throw fail(2033);
                }
                try {
                    QueueManagerServer.this.wait(waitInterval == MQC.MQWI_UNLIMITED ? 0 : left);
                } catch (InterruptedException e) {
                    throw fail(2033);
                }
            }
        }

        private Object close(Object handleId, int closeOptions) throws MQException {
            Handle handle = handles.get(handleId);
            if (handle == null) {
                // 2019: object handle not valid
                throw fail(2019);
            }
            // The queue is removed even when it still holds messages, unlike IBM MQ, where
            // MQCO_DELETE fails with 2055 on a queue that is not empty and only MQCO_DELETE_PURGE
            // discards them.
            if ((closeOptions & (MQC.MQCO_DELETE | MQC.MQCO_DELETE_PURGE)) != 0) {
                if (!handle.queue().dynamic) {
                    // 2045: option not valid for the queue's type
                    throw fail(2045);
                }
                queues.remove(handle.queue().name, handle.queue());
            }
            // Closing without a delete option keeps a dynamic queue here, whereas IBM MQ deletes a
            // temporary dynamic queue, the kind SYSTEM.DEFAULT.MODEL.QUEUE defines, when it is
            // closed.
            handles.remove(handleId);
            return null;
        }

        private void commit() {
            for (Entry entry : puts) {
                if (queues.get(entry.queue().name) == entry.queue()) {
                    entry.queue().add(entry);
                }
            }
            puts.clear();
            gets.clear();
            QueueManagerServer.this.notifyAll();
        }

        /**
         * Forgets the unit of work's puts and gives its gets back, each with its backout count one higher.
         */
        private void backout() {
            for (Entry entry : gets) {
                entry.message().backoutCount++;
                if (queues.get(entry.queue().name) == entry.queue()) {
                    entry.queue().add(entry);
                }
            }
            puts.clear();
            gets.clear();
            QueueManagerServer.this.notifyAll();
        }

        /**
         * @return the reason code (0 when done) and the answers
         */
        private Object[] pcf(int command, Map<Integer, Object> parameters) {
            List<Map<Integer, Object>> answers = new ArrayList<>();
            switch (command) {
            case INQUIRE_Q:
                for (Queue queue : queues.values()) {
                    if (matches((String) parameters.get(Q_NAME), queue.name)) {
                        // Every matched queue is reported as local with only name, type and depth,
                        // while IBM MQ's inquire answers many more attributes.
                        answers.add(parameters(Q_NAME, queue.name, Q_TYPE, LOCAL_QUEUE, CURRENT_Q_DEPTH, queue.messages.size()));
                    }
                }
                // 2085: unknown object name
                return new Object[] {answers.isEmpty() ? 2085 : 0, answers};
            case INQUIRE_CHANNEL_NAMES:
                String pattern = (String) parameters.get(CHANNEL_NAME);
                // Lists only channels that some connection has used, not all defined ones as IBM
                // MQ does; SYSTEM.DEF.SVRCONN appears only after a connect without a channel name.
                answers.add(parameters(CHANNEL_NAMES, channels.stream().filter(c -> matches(pattern, c)).toArray(String[]::new)));
                return new Object[] {0, answers};
            case INQUIRE_CHANNEL_STATUS:
                for (Connection connection : connections) {
                    if (matches((String) parameters.get(CHANNEL_NAME), connection.channel)) {
                        answers.add(parameters(CHANNEL_NAME, connection.channel, CONNECTION_NAME, connection.connectionName,
                                CHANNEL_STATUS, RUNNING));
                    }
                }
                // 3065: channel status not found
                return new Object[] {answers.isEmpty() ? 3065 : 0, answers};
            default:
                // 3008: command failed
                return new Object[] {3008, answers};
            }
        }
    }
}
