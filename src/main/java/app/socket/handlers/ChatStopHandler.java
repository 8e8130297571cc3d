/*
 * Decides whether a chatStop message ends the current chat, then calls stopChatIfActive with
 * searchAllowed defaulting to true. While connecting or starting, a non-empty chat value must
 * match the session, and an absent or empty one stops the chat regardless. Any state other than
 * searching, connecting or starting ignores the message.
 */
package app.socket.handlers;

import app.chat.ChatManager;
import app.chatdata.ChatProperties;

import app.json.JsonPayload;

public final class ChatStopHandler extends MessageHandler {

    public ChatStopHandler() {
        type = "chatStop";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        ChatManager manager = ChatManager.getInstance();
        int state = manager.state;

        // While SEARCHING the stop is applied only when the payload has search set to true.
        if (state == ChatManager.SEARCHING) {
            if (!payload.optBoolean("search")) {
                return;
            }
        } else if (state == ChatManager.CONNECTING || state == ChatManager.STARTING) {
            String chat = payload.optNullableString("chat");

            if (chat != null && !chat.isEmpty()) {
                ChatProperties session = manager.session;
                if (session == null) {
                    // Unlike the handlers that use requireNonNull, a missing session here throws a
                    // plain Exception with a message.
                    throw new Exception("Chat properties is null");
                }

                if (!chat.equals(session.identifier)) {
                    return;
                }
            }
        } else {
            return;
        }

        manager.stopChatIfActive(payload.optBoolean("searchAllowed", true), false);
    }
}
