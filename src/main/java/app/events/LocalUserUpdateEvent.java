/*
 * Each flag marks one kind of change, and several can be true in one event.
 */
package app.events;

/** The local user's allowed state, location, premium state or profile changed. */
public final class LocalUserUpdateEvent {
    public boolean loggedInChanged;
    public boolean locationChanged;
    public boolean premiumChanged;
    public boolean profileChanged;
}
