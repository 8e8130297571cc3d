package app.realtime;

import java.util.TimerTask;

public final class ReconnectTask extends TimerTask {

    // region Properties

    public final SocketClient client;

    // endregion

    // region Lifecycle

    public ReconnectTask(SocketClient client) {
        this.client = client;
    }

    // endregion

    // region Overrides

    @Override
    public final void run() {
        // Cleared before connecting so that a failed attempt lets disconnect schedule a new
        // reconnect.
        client.reconnectTimer = null;
        client.connect();
    }

    // endregion

}
