/*
 * Reads the spotlight users object and the sessions count from a discoverStatistics message and
 * hands both to a SpotlightUsersTask on the worker executor.
 */
package app.socket.handlers;

import app.chat.SpotlightStore;
import app.chat.SpotlightUsersTask;
import app.concurrent.AppExecutors;


import app.json.JsonPayload;

public final class DiscoverStatisticsHandler extends MessageHandler {

    public DiscoverStatisticsHandler() {
        type = "discoverStatistics";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        JsonPayload spotlightUsers = payload.optJSONObject("spotlightUsers");
        if (spotlightUsers == null) {
            // A missing spotlightUsers object fails here, before sessionsCount is read.
            throw new NullPointerException("Spotlight users not defined");
        }

        SpotlightStore store = SpotlightStore.instance;
        int sessionsCount = payload.getInt("sessionsCount");
        // Calling getClass throws NullPointerException if SpotlightStore.instance is null.
        store.getClass();
        AppExecutors.getInstance().worker.execute(new SpotlightUsersTask(sessionsCount, spotlightUsers));
    }
}
