/*
 * Part of the IBM MQ stand-in in stubs/ (see README): the client's end of one connection to
 * standin.QueueManagerServer, used by the stand-in's MQQueueManager and PCFMessageAgent. A call is an array of
 * objects, the command first; the server answers with the reason code (0: done) and the result.
 */
package standin;

import com.ibm.mq.MQException;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;

public class ServerConnection {

    private static final int FAILED = 2;

    private final Socket socket;
    private final ObjectOutputStream out;
    private final ObjectInputStream in;
    private final String queueManagerName;
    private boolean connected = true;

    /**
     * Connects to the queue manager of that name (blank: the server's own) over the channel (blank: the default).
     */
    public ServerConnection(String host, int port, String queueManager, String channel) throws MQException {
        try {
            socket = new Socket(host == null || host.trim().isEmpty() ? "localhost" : host.trim(), port);
            socket.setTcpNoDelay(true);
            out = new ObjectOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            out.flush();
            in = new ObjectInputStream(socket.getInputStream());
        } catch (IOException e) {
            // 2538: host not available
            throw new MQException(FAILED, 2538, this);
        }
        try {
            queueManagerName = (String) call("connect", queueManager, channel);
        } catch (MQException e) {
            close();
            throw e;
        }
    }

    public String getQueueManagerName() throws MQException {
        if (!connected) {
            // 2018: connection handle not valid
            throw new MQException(FAILED, 2018, this);
        }
        return queueManagerName;
    }

    public synchronized Object call(Object... request) throws MQException {
        getQueueManagerName();
        Object[] answer;
        try {
            out.writeObject(request);
            out.reset();
            out.flush();
            answer = (Object[]) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            close();
            // 2009: connection broken
            throw new MQException(FAILED, 2009, this);
        }
        if ((Integer) answer[0] != 0) {
            throw new MQException(FAILED, (Integer) answer[0], this);
        }
        return answer[1];
    }

    public synchronized void close() {
        connected = false;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
