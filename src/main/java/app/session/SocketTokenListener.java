/*
 * Turns a BiConsumer-style result into completion: an error fails it, and anything else completes
 * it with true.
 */
package app.session;

import java.util.function.BiConsumer;

import app.future.CompletableFuture;
import app.realtime.SocketClient;

/** Completes the connect once the session token (handshake or validated session) is there. */
public final class SocketTokenListener implements BiConsumer<Object, Throwable> {
    public final SocketClient client;
    public final CompletableFuture<Boolean> completion;

    public SocketTokenListener(SocketClient client, CompletableFuture<Boolean> completion) {
        this.client = client;
        this.completion = completion;
    }

    @Override
    public void accept(Object token, Throwable error) {
        // The token's value is never examined, so even a null token with no error counts as
        // success.
        if (error != null) {
            completion.completeExceptionally(error);
        } else {
            completion.complete(true);
        }
    }
}
