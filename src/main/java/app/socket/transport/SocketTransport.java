/*
 * Base transport holding the OkHttp WebSocket. send turns a failed send into a SilentException,
 * and close closes the socket when there is one.
 */
package app.socket.transport;

import androidx.annotation.Nullable;

import com.galvilio.globalis.misc.exceptions.SilentException;

import app.json.JsonPayloadArray;

import okhttp3.WebSocket;

/** The open socket that SocketClient sends its frames through. */
public class SocketTransport {
    public static final String transportName = "WebSocket";

    @Nullable
    public WebSocket webSocket;

    /** Sends one frame as JSON text. */
    public void send(JsonPayloadArray frame) throws SilentException {
        // Read once into a local variable so the check and the send use the same socket.
        WebSocket socket = webSocket;
        // OkHttp's send returns false when the socket is closing or closed, or when its queue is
        // full.
        if (socket == null || !socket.send(frame.toString())) {
            throw new SilentException(String.format("%s transport could not send", transportName));
        }
    }

    public void close() {
        WebSocket socket = webSocket;
        if (socket != null) {
            // 1000 is the WebSocket normal-closure code. The field still holds the socket after
            // closing.
            socket.close(1000, null);
        }
    }
}
