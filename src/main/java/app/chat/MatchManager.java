/*
 * Turns server match JSON into stored Match records. processMatch and addMatch only queue the work
 * on the main thread. store does the Realm write in its own transaction, merging each field into
 * any stored match with the same id, so a partial update leaves absent fields as they were.
 */
package app.chat;

import app.bus.MainThread;
import app.json.JsonPayload;
import app.matches.Match;
import app.matches.MatchParticipant;

import io.realm.Realm;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Keeps the matches the server sends in Realm:
 * {id, start, lastUpdate, mutual, isUnread, userIdentifier, participant: {userIdentifier}, messages: [..]}.
 * Dates are ISO-8601 UTC strings or epoch milliseconds.
 */
public final class MatchManager {
    public static final MatchManager instance = new MatchManager();

    public static MatchManager getInstance() {
        return instance;
    }

    /**
     * Stores the match, or updates the stored one with the same id. The write runs on the same
     * queue as a clear dispatched before it, so it always follows that clear.
     */
    public static void processMatch(JSONObject json) {
        MainThread.dispatch(() -> store(json));
    }

    /**
     * Does exactly what processMatch does.
     */
    public static void addMatch(JSONObject json) {
        processMatch(json);
    }

    /**
     * When called directly, it writes synchronously on the calling thread with its own Realm
     * instance, which the finally block always closes.
     */
    public static void store(JSONObject json) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        try {
            // A missing or non-numeric id throws here; the catch logs it and insertOrUpdate is
            // never reached.
            long id = json.getLong("id");
            Match match = realm.where(Match.class).b(id).findFirst();
            if (match == null) {
                match = new Match();
                match.id = id;
            }
            // start is only replaced when the JSON gives a readable date; an absent or unparseable
            // value keeps the stored one.
            Date start = JsonPayload.parseDate(json.opt("start"));
            if (start != null) {
                match.start = start;
            }
            match.mutual = json.optBoolean("mutual", match.mutual);
            match.userIdentifier = json.optString("userIdentifier", match.userIdentifier);
            JSONObject participant = json.optJSONObject("participant");
            if (participant != null) {
                // A participant in the JSON replaces the stored one with a fresh object; an absent
                // one keeps it.
                match.participant = new MatchParticipant();
                match.participant.userIdentifier = participant.optString("userIdentifier", null);
            }
            JSONArray messages = json.optJSONArray("messages");
            if (messages != null) {
                match.addMessages(realm, messages);
            }
            // The server's unread state, where it gives one, wins over the one the new messages imply.
            match.isUnread = json.optBoolean("isUnread", match.isUnread);
            Date lastUpdate = JsonPayload.parseDate(json.opt("lastUpdate"));
            // lastUpdate only moves forward. With 10:00 stored, an incoming 09:00 keeps 10:00,
            // while an incoming 11:00 replaces it.
            if (lastUpdate != null && (match.lastUpdate == null || lastUpdate.after(match.lastUpdate))) {
                match.lastUpdate = lastUpdate;
            }
            // A match with no lastUpdate at all falls back to its start, else to epoch zero, so
            // the field is never stored null.
            if (match.lastUpdate == null) {
                match.lastUpdate = match.start != null ? match.start : new Date(0);
            }
            realm.insertOrUpdate(match);
            realm.commitTransaction();
        } catch (Exception e) {
            Timber.Forest.e(e);
        } finally {
            realm.close();
        }
    }
}
