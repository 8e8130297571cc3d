/*
 * Sends the server one LocalMatchesRequest listing every locally stored Match with its id, last
 * message id and last update time. The Realm instance is opened and closed inside run on the
 * calling thread. A JSONException skips only the match that caused it, and an empty table still
 * sends the request with an empty list.
 */
package app.chat;

import app.request.LocalMatchesRequest;

import io.realm.Realm;
import io.realm.RealmResults;

import app.json.JsonPayload;

import app.matches.Match;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Exports metadata (last message IDs and update timestamps) of all local matches to the server.
 */
public final class MessageExportTask implements Runnable{
    @Override
    public void run() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Match> matches = realm.where(Match.class).findAll();
        LocalMatchesRequest request = new LocalMatchesRequest();

        for (Match match : matches) {
            JsonPayload matchObject = new JsonPayload();
            try {
                matchObject.put("id", match.getId());
                matchObject.put("lastMessageId", match.getLastMessageId());

                Date date = match.getLastUpdate();
                TimeZone tz = TimeZone.getTimeZone("UTC");
                // Formats in UTC with milliseconds and a literal Z; for example, the epoch instant
                // becomes 1970-01-01T00:00:00.000Z.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                df.setTimeZone(tz);
                String isoDate = df.format(date);

                matchObject.put("lastUpdate", isoDate);
                request.matches.put(matchObject);
            } catch (JSONException e) {
                Timber.Forest.e(e);
            }
        }

        // Sent before the Realm closes; the values were already copied into JSON.
        request.start();
        realm.close();
    }
}
