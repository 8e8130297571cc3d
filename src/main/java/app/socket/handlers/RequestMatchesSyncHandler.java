/*
 * Answers a requestMatchesSync message by running a MessageExportTask on the worker executor; the
 * payload itself is not read.
 */
package app.socket.handlers;

import app.chat.MatchManager;
import app.chat.MessageExportTask;
import app.concurrent.AppExecutors;


import app.json.JsonPayload;

public final class RequestMatchesSyncHandler extends MessageHandler {

    public RequestMatchesSyncHandler() {
        type = "requestMatchesSync";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        // getClass throws NullPointerException if MatchManager.getInstance returns null.
        MatchManager.getInstance().getClass();
        AppExecutors.getInstance().worker.execute(new MessageExportTask());
    }
}
