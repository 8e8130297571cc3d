/*
 * Tracks one emitted message that is still waiting for its acknowledgement. It is keyed by
 * messageId in the shared pendingAcks map, which SocketClient.emit fills. The constructor creates
 * the completion future and starts a 12-second daemon timer. If no ack arrives by then, the timer
 * removes the entry and calls expire, which fails the future. SocketClient.onMessage resolves the
 * entry on an ack, and disconnect expires every entry. Each path nulls completion, so later paths
 * skip the future.
 */
package app.realtime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvilio.globalis.misc.exceptions.SilentException;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import app.future.CompletableFuture;
import app.json.JsonPayload;

import timber.log.Timber;

public final class PendingEmit {

    // region Properties

    @NonNull
    public static final Map<String, PendingEmit> pendingAcks = new ConcurrentHashMap<>();

    @NonNull
    public final String messageId;
    @NonNull
    public final String eventName;
    @Nullable
    public CompletableFuture<JsonPayload> completion;
    @Nullable
    public Timer timeoutTimer;
    @NonNull
    public final Date createdAt = new Date();

    // endregion

    // region Lifecycle

    public PendingEmit(@NonNull String messageId, @NonNull String eventName) {
        this.completion = new CompletableFuture<>();
        this.messageId = messageId;
        this.eventName = eventName;

        // The thread name uses the capitalised event name, so "heartbeat" gives
        // "HeartbeatEmitTimeout". An empty eventName makes substring throw here.
        String eventNameCapitalized = eventName.substring(0, 1).toUpperCase() + eventName.substring(1);
        // This is a daemon timer, so a pending emit never keeps the process alive. Each
        // PendingEmit owns its own timer thread.
        this.timeoutTimer = new Timer(eventNameCapitalized + "EmitTimeout", true);
        this.timeoutTimer.schedule(
                new TimerTask() {
                    @Override
                    public final void run() {
                        // The entry is removed before expiring, so an ack that arrives late is
                        // logged as unknown and does not touch the settled future.
                        PendingEmit.pendingAcks.remove(messageId);
                        expire();
                    }
                },
                12000L
        );
    }

    // endregion

    // region Public Methods

    public final void expire() {
        // Cancelling also ends the timer thread when expire runs from disconnect rather than from
        // the timeout itself.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }

        Timber.Forest.v("Message '%s' acknowledgement timeout (in %s)",
                eventName,
                elapsedTimeHumanReadable()
        );

        if (completion != null) {
            // The future fails with a SilentException. Callers waiting on the emit see the timeout
            // as an exceptional completion.
            completion.completeExceptionally(new SilentException("Emit acknowledgement timeout"));
            completion = null;
        }
    }

    // endregion

    // region Helpers

    @NonNull
    private String elapsedTimeHumanReadable() {
        Date now = new Date();
        long elapsed = now.getTime() - createdAt.getTime();

        StringBuilder message = new StringBuilder();
        // Under one second the text shows milliseconds, so 850 gives "850ms". Otherwise it shows
        // seconds with two decimals, so 1234 gives "1.23s", with a locale-dependent decimal
        // separator.
        if (elapsed < 1000L) {
            message.append(elapsed);
            message.append("ms");
        } else {
            String seconds = String.format(Locale.getDefault(), "%.2f", (double) elapsed / 1000.0d);
            message.append(seconds);
            message.append("s");
        }

        return message.toString();
    }

    // endregion

}
