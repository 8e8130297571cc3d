package app.events;

/** Profile-dependent views need a refresh. */
public final class UIUpdateEvent {
}
