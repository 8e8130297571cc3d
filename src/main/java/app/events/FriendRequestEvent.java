/*
 * A single mutable flag, which the sender sets after construction and before posting.
 */
package app.events;

/** A friend request sent by or to the local user, and whether it accepted an earlier one. */
public final class FriendRequestEvent {
    public boolean accepted;

    public FriendRequestEvent(String sourceUserIdentifier, String targetUserIdentifier) {
    }
}
