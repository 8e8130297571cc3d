/*
 * Adds a server address, a shared OkHttp client, a connection state and a heartbeat timer tied to
 * that state. setState is the one place here where the state changes. The heartbeat starts on
 * entering CONNECTED and stops on leaving it. close goes through setState, so closing also stops
 * the heartbeat.
 */
package app.socket.transport;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.App;

import java.util.Timer;
import java.util.TimerTask;

import app.realtime.SocketClient;
import app.request.HeartbeatRequest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * One connect of the socket transport, with states 1 (disconnected), 2 (connecting) and 3
 * (connected). While connected it sends a heartbeat request every 25 s.
 */
public final class TransportAttempt extends SocketTransport {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    private static final long HEARTBEAT_INTERVAL = 25000L;
    /**
     * One client serves every attempt, so all attempts share its connection pool and threads.
     */
    private static final OkHttpClient sharedClient = new OkHttpClient();

    /** The server address: the system property ahoy.socketUrl, else the socket_url string. */
    public final String url;
    public final OkHttpClient client = sharedClient;
    public int state = SocketClient.ConnectionState.DISCONNECTED;
    public int attemptCount;
    private Timer heartbeatTimer;

    public TransportAttempt() {
        String property = System.getProperty("ahoy.socketUrl");
        url = property != null ? property : App.getInstance().getString(R.string.socket_url);
    }

    public synchronized void setState(int newState) {
        state = newState;
        // The null check keeps a repeated CONNECTED from starting a second timer.
        if (newState == SocketClient.ConnectionState.CONNECTED && heartbeatTimer == null) {
            // Runs on a daemon thread, so the timer does not keep the process alive.
            heartbeatTimer = new Timer("Heartbeat", true);
            heartbeatTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    new HeartbeatRequest().start();
                }
            }, HEARTBEAT_INTERVAL, HEARTBEAT_INTERVAL);
        } else if (newState != SocketClient.ConnectionState.CONNECTED && heartbeatTimer != null) {
            heartbeatTimer.cancel();
            // A cancelled Timer cannot be reused, so the next connect makes a fresh one.
            heartbeatTimer = null;
        }
    }

    @Override
    public void close() {
        // The state changes first so the heartbeat stops before the socket closes.
        setState(SocketClient.ConnectionState.DISCONNECTED);
        super.close();
    }
}
