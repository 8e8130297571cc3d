/*
 * A BiConsumer whose kind selects the action. Only kind 3 acts; any other kind leaves the future
 * untouched.
 */
package com.applovin.exoplayer2.a;

import java.util.function.BiConsumer;

import app.future.CompletableFuture;
import app.realtime.SocketClient;

/** Result listeners chosen by kind. 3: a finished handshake hands the session token to the token future. */
public final class c0_2 implements BiConsumer<Object, Throwable> {
    public final CompletableFuture<String> future;
    public final int kind;

    public c0_2(CompletableFuture<String> future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    @Override
    public void accept(Object result, Throwable error) {
        switch (kind) {
            case 3:
                // An error fails the future with that same throwable. Otherwise result is ignored
                // and the token is read from the SocketClient singleton at completion time.
                if (error != null) {
                    future.completeExceptionally(error);
                } else {
                    future.complete(SocketClient.getInstance().authToken);
                }
                return;
        }
    }
}
