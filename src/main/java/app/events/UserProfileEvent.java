package app.events;

/** A user profile was loaded or changed. */
public final class UserProfileEvent {
}
