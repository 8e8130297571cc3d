/*
 * Applies a matches message. When clear is true, it first dispatches a task to the main thread and
 * logs the clear. It then passes each entry of the matches array to MatchManager.processMatch.
 */
package app.socket.handlers;

import com.applovin.impl.sdk.a0_2;

import app.bus.MainThread;
import app.chat.MatchManager;

import app.json.JsonPayload;
import app.json.JsonPayloadArray;

import timber.log.Timber;

public final class MatchesHandler extends MessageHandler {

    public MatchesHandler() {
        type = "matches";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        if (payload.optBoolean("clear", false)) {
            MatchManager.getInstance().getClass();
            MainThread.dispatch(new a0_2(1));

            Timber.Forest.v("Cleared matches (source: network)");
        }

        // Registers the received matches
        JsonPayloadArray array = payload.optJSONArray("matches");
        // A missing or empty array skips the processing step.
        if (array != null && array.length() > 0) {
            MatchManager.getInstance().getClass();

            for (int i = 0; i < array.length(); i++) {
                // Each entry sits in its own try, so one bad match is logged and the rest still
                // apply. Unlike MatchMessagesHandler, nothing is rolled back.
                try {
                    MatchManager.processMatch(array.getJSONObject(i));
                } catch (Exception e) {
                    Timber.Forest.e(e);
                }
            }
        }
    }
}
