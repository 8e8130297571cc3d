/*
 * Accepts an incoming chat text or image only while the ChatManager is connecting or starting and
 * the payload's chat identifier matches the current session. It then builds an incoming
 * ChatMessage and hands it to the main thread.
 */
package app.socket.handlers;

import androidx.appcompat.widget.p2_2;

import app.bus.MainThread;
import app.chat.ChatManager;
import app.chatdata.ChatMessage;
import app.chatdata.ChatProperties;

import java.util.Objects;

import app.json.JsonPayload;

public final class ChatMessageHandler extends MessageHandler {

    public ChatMessageHandler() {
        type = "chatMessage";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        // Outside CONNECTING and STARTING the message is dropped silently, whereas ChatRtcHandler throws in
        // that case.
        int state = ChatManager.getInstance().state;
        if (state != ChatManager.CONNECTING && state != ChatManager.STARTING) {
            return;
        }

        // Verify chat identifier
        String chatIdentifier = payload.getString("chatIdentifier");

        ChatProperties session = ChatManager.getInstance().session;
        // A null session in these states throws NullPointerException instead of the message being
        // ignored.
        Objects.requireNonNull(session);

        if (!Objects.equals(session.identifier, chatIdentifier)) {
            throw new IllegalStateException("Received message for invalid or wrong chat");
        }

        String text = payload.optNullableString("text");
        String imageUrl = payload.optNullableString("imageUrl");
        long timestamp = System.currentTimeMillis() / 1000;

        ChatMessage message = new ChatMessage();
        message.text = text;
        message.imageUrl = imageUrl;
        // Marked as not outgoing, because it arrived over the socket.
        message.outgoing = false;
        // The message is handed on through MainThread.dispatch rather than stored here.
        MainThread.dispatch(new p2_2(message, 13));
    }
}
