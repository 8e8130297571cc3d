/*
 * Turns one chatStatus payload into ChatProperties and hands it to ChatManager.onChatFound. Any
 * exception stops the handler before ChatManager is called.
 */
package app.socket.handlers;

import app.chat.ChatManager;
import app.chatdata.ChatProperties;
import app.json.JsonPayload;

/**
 * Handles "chatStatus", the server's word that the search found a partner:
 * {chatIdentifier, chatType ("video" or "text"), userIdentifier, initiator, iceServers: [{urls,
 * username, credential}]}.
 */
public final class ChatStatusHandler extends MessageHandler {

    public ChatStatusHandler() {
        type = "chatStatus";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        ChatProperties properties = new ChatProperties();
        // getString throws when chatIdentifier is missing, so no chat is reported.
        properties.identifier = payload.getString("chatIdentifier");
        // Any other chatType, or a missing one, is treated as text.
        properties.chatType = "video".equals(payload.optStringOrNull("chatType")) ? ChatProperties.TYPE_VIDEO : ChatProperties.TYPE_TEXT;
        properties.remoteUserId = payload.optStringOrNull("userIdentifier");
        properties.initiator = payload.optBoolean("initiator", false);
        org.json.JSONArray iceServers = payload.optJSONArray("iceServers");
        // The null check in the condition means a missing iceServers list adds no servers.
        for (int i = 0; iceServers != null && i < iceServers.length(); i++) {
            // A non-object entry throws, dropping the whole chatStatus message.
            properties.iceServers.add(iceServers.getJSONObject(i));
        }
        ChatManager.getInstance().onChatFound(properties);
    }
}
