/*
 * numericChatIdentifier is a boxed Long, so it can stay null when the event concerns a chat.
 */
package app.events;

/** The peer's typing state, for a chat (string id) or a match (numeric id). */
public final class ChatTypingEvent {
    public String chatIdentifier;
    public Long numericChatIdentifier;
    public boolean typing;
}
