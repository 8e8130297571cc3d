/*
 * OkHttp calls these methods on its own threads for one TransportAttempt. onOpen stores the socket
 * and reports through h_2 with connectFuture. onMessage parses each text frame and passes it to
 * SocketClient. onClosing and onFailure both go to lost: while connectFuture is not yet done, lost
 * hands the error to h_2 with it; otherwise it disconnects the client.
 */
package app.socket.transport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.exoplayer2.a.h_2;

import app.future.CompletableFuture;
import app.json.JsonPayloadArray;
import app.realtime.ConnectionReason;
import app.realtime.SocketClient;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import timber.log.Timber;

/**
 * Reports the socket's opening (or failure to open) to connectFuture, hands each text frame to
 * SocketClient, and disconnects the client when its open socket is lost.
 */
public final class TransportListener extends WebSocketListener {
    public final TransportAttempt attempt;
    public final CompletableFuture<Void> connectFuture;

    public TransportListener(TransportAttempt attempt, CompletableFuture<Void> connectFuture) {
        this.attempt = attempt;
        this.connectFuture = connectFuture;
    }

    @Override
    public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
        // Stored before the report, so the transport can send from then on.
        attempt.webSocket = webSocket;
        new h_2(6, attempt, connectFuture).accept(null, null);
    }

    @Override
    public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
        JsonPayloadArray frame;
        try {
            // Throws unless the text is a JSON array. Such frames are logged and dropped, and the
            // socket stays open.
            frame = new JsonPayloadArray(text);
        } catch (Exception e) {
            Timber.Forest.e(e);
            return;
        }
        SocketClient.getInstance().onMessage(frame);
    }

    @Override
    public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
        // Answers the server's close with the normal-closure code.
        webSocket.close(1000, null);
        lost(new Exception(String.format("%s transport closed by server (%s)", SocketTransport.transportName, code)));
    }

    @Override
    public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
        // Throwables that are not Exceptions are wrapped so that lost always receives an
        // Exception.
        lost(t instanceof Exception ? (Exception) t : new Exception(t));
    }

    private void lost(Exception e) {
        // While the connect is still pending, the error goes down the connect path and the client
        // is not disconnected.
        if (!connectFuture.isDone()) {
            new h_2(6, attempt, connectFuture).accept(null, e);
            return;
        }
        // Marks the attempt disconnected, which also stops its heartbeat.
        attempt.setState(SocketClient.ConnectionState.DISCONNECTED);
        SocketClient client = SocketClient.getInstance();
        // Only the client's current transport counts; a replaced or closed one is ignored.
        if (client.transport == attempt) {
            client.disconnect(ConnectionReason.ERROR, e);
        }
    }
}
