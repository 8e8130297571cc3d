package app.socket.handlers;

import app.chat.UserSession;

import app.json.JsonPayload;

public final class AuthenticationHandler extends MessageHandler {

    public AuthenticationHandler() {
        type = "authentication";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        // loggedIn is required and is passed straight to setLoggedIn.
        UserSession.setLoggedIn(payload.getBoolean("loggedIn"));
    }
}
