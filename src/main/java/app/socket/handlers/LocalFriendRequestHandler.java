/*
 * Turns a localFriendRequest message into a FriendRequestEvent for the source user, flagged by
 * isAcceptance, and posts it on the default EventBus.
 */
package app.socket.handlers;

import org.greenrobot.eventbus.EventBus;
import app.events.FriendRequestEvent;

import app.json.JsonPayload;

public final class LocalFriendRequestHandler extends MessageHandler {

    public LocalFriendRequestHandler() {
        type = "localFriendRequest";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        // The second constructor argument is always null here.
        FriendRequestEvent event = new FriendRequestEvent(payload.getString("sourceUserIdentifier"), null);

        payload.optNullableString("chatIdentifier");

        event.accepted = payload.getBoolean("isAcceptance");

        EventBus.getDefault().post(event);
    }
}
