package app.events;

/** The Discover chat messages were cleared. */
public final class ChatClearedEvent {
}
