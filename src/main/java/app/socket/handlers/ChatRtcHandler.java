/*
 * Forwards the rtcData object of a chatRTC message to the video chat stream engine on the main
 * thread. The payload must carry a non-empty chat identifier, the ChatManager must be connecting
 * or starting, and the identifier must equal the session's. Each failed check throws.
 */
package app.socket.handlers;

import app.chat.ChatManager;
import app.chatdata.ChatProperties;
import app.dispatch.DispatchTask;
import app.videochat.VideoChatSession;

import java.util.Objects;

import app.json.JsonPayload;

public final class ChatRtcHandler extends MessageHandler {

    public ChatRtcHandler() {
        type = "chatRTC";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        ChatManager manager = ChatManager.getInstance();
        int state = manager.state;

        String chatIdentifier = payload.optNullableString("chatIdentifier");
        // An absent or empty identifier fails before the state is checked.
        if (chatIdentifier == null || chatIdentifier.isEmpty()) {
            throw new Exception("Empty chat identifier");
        }

        // Only CONNECTING and STARTING are accepted. Any other state throws rather than ignoring the
        // message.
        if (state == ChatManager.CONNECTING || state == ChatManager.STARTING) {

            ChatProperties session = manager.session;
            // Throws NullPointerException if no session is set while CONNECTING or STARTING.
            Objects.requireNonNull(session);

            if (!chatIdentifier.equals(session.identifier)) {
                throw new Exception("Invalid chat identifier");
            }

            VideoChatSession streamEngine = ChatManager.getInstance().streamEngine;
            // A missing stream engine throws NullPointerException, just as a missing session does.
            Objects.requireNonNull(streamEngine);

            JsonPayload rtcData = payload.getJSONObject("rtcData");
            // Because it is handed over through runOnMainThread, the stream engine reads rtcData
            // on the main thread rather than on the caller's thread.
            VideoChatSession.runOnMainThread(new DispatchTask(11, streamEngine, rtcData));

        } else {
            throw new Exception("Invalid state");
        }
    }
}
