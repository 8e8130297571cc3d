package app.events;

/** A Discover chat has started. */
public final class ChatStartEvent {
}
