package app.socket.handlers;

import app.eventcenter.EventCenter;
import app.events.FriendRequestEvent;

import app.json.JsonPayload;

public final class LocalFriendRequestHandler extends MessageHandler {

    public LocalFriendRequestHandler() {
        type = "localFriendRequest";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        // sourceUserIdentifier and isAcceptance are required. A missing field throws before
        // anything is posted.
        FriendRequestEvent event = new FriendRequestEvent(payload.getString("sourceUserIdentifier"), null);

        payload.optNullableString("chatIdentifier");

        event.acceptance = payload.getBoolean("isAcceptance");

        EventCenter.getInstance().post(event);
    }
}
