/*
 * Realm record of the match partner, identified by userIdentifier.
 */
package app.matches;

import io.realm.RealmObject;

/**
 * The other user of a match.
 */
public class MatchParticipant extends RealmObject {
    public String userIdentifier;

    public String getUserIdentifier() {
        return userIdentifier;
    }
}
