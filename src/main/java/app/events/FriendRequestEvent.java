package app.events;

/** A friend request sent by or to the local user, and whether it accepted an earlier one. */
public final class FriendRequestEvent {
    public final String sourceUserIdentifier;
    public final String targetUserIdentifier;
    public boolean accepted;

    public FriendRequestEvent(String sourceUserIdentifier, String targetUserIdentifier) {
        this.sourceUserIdentifier = sourceUserIdentifier;
        this.targetUserIdentifier = targetUserIdentifier;
    }
}
