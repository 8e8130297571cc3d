/*
 * Runs when the socket attempt's future completes. A failure is passed straight to completion; a
 * success installs the attempt as the client's transport and leaves completion to
 * fetchSocketToken.
 */
package app.callbacks;

import java.util.function.BiConsumer;

import app.future.CompletableFuture;
import app.realtime.SocketClient;
import app.socket.transport.TransportAttempt;

/** Once the socket is open, makes it the client's transport and fetches the session token. */
public final class TransportConnectedListener implements BiConsumer<Void, Throwable> {
    public final SocketClient client;
    public final TransportAttempt attempt;
    public final CompletableFuture<Boolean> completion;

    public TransportConnectedListener(SocketClient client, TransportAttempt attempt, CompletableFuture<Boolean> completion) {
        this.client = client;
        this.attempt = attempt;
        this.completion = completion;
    }

    @Override
    public void accept(Void result, Throwable error) {
        if (error != null) {
            completion.completeExceptionally(error);
            return;
        }
        // On failure this line is never reached, so the client's previous transport stays in
        // place.
        client.transport = attempt;
        // completion is handed on, not completed here, so its waiter also waits for the token
        // step.
        client.fetchSocketToken(completion);
    }
}
