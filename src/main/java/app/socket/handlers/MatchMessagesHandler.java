/*
 * Appends server-sent messages to stored matches inside one Realm write transaction. Each entry of
 * the matches array is looked up by its id. Null entries, a zero id and unknown matches are logged
 * and skipped, while an exception anywhere cancels the whole transaction and is rethrown. The
 * Realm instance is closed on every path.
 */
package app.socket.handlers;

import app.matches.Match;

import io.realm.Realm;
import io.realm.RealmQuery;

import app.json.JsonPayload;
import app.json.JsonPayloadArray;

import timber.log.Timber;

public final class MatchMessagesHandler extends MessageHandler {

    public MatchMessagesHandler() {
        this.type = "matchMessages";
    }

    @Override
    public final void handle(JsonPayload payload) throws Exception {
        JsonPayloadArray array = payload.getJSONArray("matches");

        Realm realm = Realm.getDefaultInstance();
        // Validity is checked before the transaction begins and again before it commits.
        realm.checkIfValid();
        realm.g.beginTransaction();

        try {
            for (int i = 0; i < array.length(); i++) {
                JsonPayload json = array.optJSONObject(i);
                if (json == null) {
                    Timber.Forest.e(new NullPointerException("Received null match"));
                    continue;
                }

                // An id of 0 is treated as invalid, whether it was sent or came from the default.
                long matchId = json.optLong("id");
                if (matchId == 0) {
                    Timber.Forest.e(new Exception("Invalid matchId in parseMatchMessages."));
                    continue;
                }

                RealmQuery query = realm.where(Match.class);
                query.b(matchId);
                Match match = (Match) query.findFirst();

                if (match != null) {
                    JsonPayloadArray messages = json.optJSONArray("messages");
                    // An absent or empty messages array leaves the match untouched, and no error
                    // is logged.
                    if (messages != null && messages.length() > 0) {
                        match.addMessages(realm, messages);
                    }
                } else {
                    Timber.Forest.e(new Exception("Failed to lookup Match during parseMatchMessages."));
                }
            }

            realm.checkIfValid();
            realm.g.commitTransaction();
        } catch (Exception e) {
            // A failed batch is rolled back, so no part of it is kept.
            realm.g.cancelTransaction();
            throw e;
        } finally {
            // Runs after either commit or cancel, so the instance from getDefaultInstance is
            // released in both cases.
            realm.close();
        }
    }

}
