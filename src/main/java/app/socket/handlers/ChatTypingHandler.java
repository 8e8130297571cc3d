/*
 * Posts a ChatTypingEvent for each chatTypingState message. A string identifier goes into
 * chatIdentifier and a numeric one into numericChatIdentifier.
 */
package app.socket.handlers;

import org.greenrobot.eventbus.EventBus;
import app.events.ChatTypingEvent;

import app.json.JsonPayload;

public final class ChatTypingHandler extends MessageHandler {

    public ChatTypingHandler() {
        type = "chatTypingState";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        ChatTypingEvent typingEvent = new ChatTypingEvent();

        Object chatIdentifier = payload.get("chatIdentifier");
        if (chatIdentifier instanceof String) {
            typingEvent.chatIdentifier = (String) chatIdentifier;
        } else if (chatIdentifier instanceof Long) {
            typingEvent.numericChatIdentifier = (Long) chatIdentifier;
        } else if (chatIdentifier instanceof Integer) {
            // Integer values are widened so both numeric forms land in the one long field; for
            // example, 42 parsed as an Integer becomes 42L.
            typingEvent.numericChatIdentifier = ((Integer) chatIdentifier).longValue();
        } else {
            // Any other value type throws, and no event is posted.
            throw new Exception("Unknown chat identifier variable type");
        }

        // Typing defaults to false when the key is absent.
        typingEvent.typing = payload.optBoolean("typing", false);
        EventBus.getDefault().post(typingEvent);
    }
}
