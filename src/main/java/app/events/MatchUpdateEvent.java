/*
 * RecordTransaction posts it with deleted set to true after removing the match.
 */
package app.events;

/** A match changed or was deleted. */
public final class MatchUpdateEvent {
    public long id;
    public boolean deleted;
}
