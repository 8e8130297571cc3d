/*
 * Subclasses the standard CompletableFuture, so every standard method still works. forResult and
 * failed build futures that are already finished. The listener methods attach callbacks through
 * whenComplete.
 */
package app.future;

import java.util.function.BiConsumer;

/**
 * The app's one future: a java.util.concurrent.CompletableFuture with the short names its callers
 * use. Listeners receive (value, null) or (null, the exception as given).
 */
public class CompletableFuture<T> extends java.util.concurrent.CompletableFuture<T> {

    public static <T> CompletableFuture<T> forResult(T value) {
        CompletableFuture<T> future = new CompletableFuture<>();
        future.complete(value);
        return future;
    }

    public static <T> CompletableFuture<T> failed(Throwable error) {
        CompletableFuture<T> future = new CompletableFuture<>();
        future.completeExceptionally(error);
        return future;
    }

    /**
     * Same as completeExceptionally, so a future that has already finished ignores it.
     */
    public final void setError(Throwable error) {
        completeExceptionally(error);
    }

    /**
     * If the future has already finished, the listener runs at once on the calling thread;
     * otherwise it runs on the thread that completes the future. addCallback behaves identically.
     */
    public final void addListener(BiConsumer<? super T, ? super Throwable> listener) {
        whenComplete(listener);
    }

    public final void addCallback(BiConsumer<? super T, ? super Throwable> listener) {
        whenComplete(listener);
    }
}
