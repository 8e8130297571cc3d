package app.socket.handlers;

import app.bus.MainThread;
import app.chat.MatchManager;
import app.chat.RunnableTask;

import app.json.JsonPayload;

public final class MatchRemoveHandler extends MessageHandler {

    public MatchRemoveHandler() {
        type = "matchRemove";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        MatchManager matchManager = MatchManager.getInstance();

        // matchId is required. The removal is handed to the main thread as a RunnableTask rather than
        // done here.
        long matchIdentifier = payload.getLong("matchId");

        // Only throws NullPointerException if MatchManager.getInstance() returns null.
        matchManager.getClass();
        MainThread.dispatch(new RunnableTask(matchIdentifier, 0));
    }
}
