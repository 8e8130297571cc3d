/*
 * Copies the socketIdentifier from a localSocket message into the shared SocketClient.
 */
package app.socket.handlers;

import app.realtime.SocketClient;

import java.util.Objects;

import app.json.JsonPayload;

import timber.log.Timber;

public final class LocalSocketHandler extends MessageHandler {

    public LocalSocketHandler() {
        type = "localSocket";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        SocketClient client = SocketClient.getInstance();

        String socketId = payload.getString("socketIdentifier");
        // Objects.equals lets the first identifier replace a null one; an unchanged identifier is
        // neither written nor logged.
        if (!Objects.equals(client.socketId, socketId)) {
            client.socketId = socketId;
            Timber.Forest.i("Socket identifier changed: %s", socketId);
        }
    }
}
