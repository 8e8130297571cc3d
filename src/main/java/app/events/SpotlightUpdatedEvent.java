package app.events;

/** The spotlight users or online count changed. */
public final class SpotlightUpdatedEvent {
}
