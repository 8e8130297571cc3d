/*
 * Stores the uuid, the user secret and the authenticated flag from a localUser message into
 * UserSession, in that order.
 */
package app.socket.handlers;

import app.chat.UserSession;

import app.json.JsonPayload;

public final class LocalUserHandler extends MessageHandler {

    public LocalUserHandler() {
        type = "localUser";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        UserSession.setUserIdentifier(payload.getString("uuid"), true);
        UserSession.setUserSecret(payload.getString("userSecret"), true);
        UserSession.setLoggedIn(payload.getBoolean("authenticated"));
    }
}
