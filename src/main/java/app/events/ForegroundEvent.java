/*
 * One flag carries both directions, so subscribers check visible rather than the event type.
 */
package app.events;

/** The app came to the foreground (visible) or went to the background. */
public final class ForegroundEvent {
    public boolean visible;
}
