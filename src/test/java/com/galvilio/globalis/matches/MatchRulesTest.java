/*
 * Checks match behaviour without a server: JSON built by match() and message() goes into
 * Match.addMessages, MatchManager.store or LocalMatchesRequest, and the tests read back the stored
 * Realm objects or the rows drawn by MatchesFragment's adapter. All tests share the default Realm.
 * clear() empties the Match table after each test, so one test's matches never appear in another's
 * list or counts. Times are offsets from now, which is taken once per test instance, so relative
 * labels such as "1 hour ago" are predictable.
 */
package com.galvilio.globalis.matches;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.fragments.MatchesFragment;

import app.chat.MatchManager;
import app.chat.UserSession;
import app.json.JsonPayload;
import app.matches.Match;
import app.message.ChatMessage;
import app.request.LocalMatchesRequest;

import io.realm.Realm;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules of matches: their messages, how synced matches merge and clear, and the friends list's order, labels and reminder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MatchRulesTest {
    /**
     * One hour in milliseconds; now minus whole multiples of it gives the "N hours ago" labels the
     * list test expects.
     */
    private static final long HOUR = DateUtils.HOUR_IN_MILLIS;
    private final long now = System.currentTimeMillis();

    /**
     * Deletes every Match after each test; without it, matches stored by an earlier test would add
     * rows and break the exact counts and order asserted later.
     */
    @After
    public void clear() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.delete(Match.class));
        realm.close();
    }

    /**
     * Builds a match as the server sends it: lastUpdate equals start, it is mutual, the own user
     * is "me", and the partner is given only by userIdentifier, with no name, which is why a row
     * can read "Anonymous".
     */
    private static JSONObject match(long id, String partner, long start, boolean unread, JSONObject... messages) throws Exception {
        return new JSONObject().put("id", id).put("start", start).put("lastUpdate", start).put("mutual", true).put("isUnread", unread)
                .put("userIdentifier", "me").put("participant", new JSONObject().put("userIdentifier", partner)).put("messages", new JSONArray(messages));
    }

    /**
     * key chooses which content field is set, "text" or "imageUrl", so one helper builds both
     * kinds of message; a sender equal to "me" counts as the match's own user below.
     */
    private static JSONObject message(long id, String sender, long createdAt, String key, String value) throws Exception {
        return new JSONObject().put("id", id).put("sender", sender).put("createdAt", createdAt).put(key, value);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the style of the last-message label; a TextView with no typeface counts as NORMAL, so
     * a row never styled compares equal to one that was reset.
     */
    private static int style(View row) {
        Typeface typeface = ((TextView) row.findViewById(R.id.lastMessageText)).getTypeface();
        return typeface == null ? Typeface.NORMAL : typeface.getStyle();
    }

    @Test
    public void addMessagesSkipsKnownIdsAndOnlyThePartnerMakesItUnread() throws Exception {
        Match match = new Match();
        match.id = 7;
        match.userIdentifier = "me";
        // Both messages come from "me", the match's own user, so the match stays read; the newer
        // one, id 4 at 6000 ms, sets the last id and the last update.
        match.addMessages(null, new JSONArray().put(message(3, "me", 4000, "text", "hi")).put(message(4, "me", 6000, "imageUrl", "http://x/1.jpg")));
        assertFalse(match.isUnread());
        assertEquals(4, match.getLastMessageId());
        assertEquals(new Date(6000), match.getLastUpdate());
        // Messages keep arrival order: index 0 is id 3, the text, and index 1 is id 4, the image;
        // each holds only its own content field.
        ChatMessage text = match.getMessages().get(0), image = match.getMessages().get(1);
        assertEquals("hi", text.getText());
        assertNull(text.getImageUrl());
        assertEquals("http://x/1.jpg", image.getImageUrl());
        assertNull(image.getText());
        assertEquals(Byte.valueOf(ChatMessage.SENDER_LOCAL), text.getSenderType());

        // A known id is skipped; an older one keeps the last id and update; the partner's marks the match unread.
        match.addMessages(null, new JSONArray().put(message(4, "you", 9000, "text", "again")).put(message(2, "you", 1000, "text", "old")));
        // Three messages: the first two plus id 2; the repeated id 4 is dropped along with its
        // 9000 ms time, which is why lastUpdate stays at 6000.
        assertEquals(3, match.getMessages().size());
        assertEquals(4, match.getLastMessageId());
        assertEquals(new Date(6000), match.getLastUpdate());
        assertEquals(Byte.valueOf(ChatMessage.SENDER_REMOTE), match.getMessages().get(2).getSenderType());
        assertTrue(match.isUnread());
    }

    @Test
    public void syncedMatchKeepsWhatItLeavesOutAndAClearKeepsWhatItsReplyBrings() throws Exception {
        // First store: unread, and with no messages.
        MatchManager.store(match(1, "ann", now - 3 * HOUR, true));
        // The server's unread state wins over the partner's new message; absent fields keep their stored values.
        MatchManager.store(match(1, "ann", now - 3 * HOUR, false, message(1, "ann", now - HOUR, "text", "Hello")));
        // This update carries only the id and messages, so the participant, the unread state and
        // message 1 survive, and message 2 is appended.
        MatchManager.store(new JSONObject().put("id", 1).put("messages", new JSONArray().put(message(2, "me", now, "text", "Hi"))));
        Realm realm = Realm.getDefaultInstance();
        Match stored = realm.where(Match.class).b(1).findFirst();
        assertEquals("ann", stored.getPartner().getUserIdentifier());
        assertFalse(stored.isUnread());
        assertEquals(2, stored.getMessages().size());

        // Match 2 exists so that the clear has something besides match 3 to remove.
        MatchManager.store(match(2, "bob", now, false));
        // With clear set, the reply's matches replace all stored ones: matches 1 and 2 go, and
        // match 3 is the only one left.
        new LocalMatchesRequest().handleResponse(new JsonPayload(new JSONObject().put("clear", true)
                .put("matches", new JSONArray().put(match(3, "cid", now, false))).toString()));
        Driver.idle();
        assertEquals(1, realm.where(Match.class).findAll().size());
        assertEquals(3, realm.where(Match.class).findAll().get(0).getId());
        realm.close();
    }

    @Test
    public void listPutsUnreadFirstThenNewerAndLabelsEachRow() throws Exception {
        // Two matches hold a message 1 each: ids count per match.
        MatchManager.store(match(1, "ann", now - 3 * HOUR, false, message(1, "ann", now - 2 * HOUR, "text", "Hello")));
        // Match 2 has the oldest start but is unread, and its image message from an hour ago is
        // its newest activity.
        MatchManager.store(match(2, "bob", now - 5 * HOUR, true, message(1, "bob", now - HOUR, "imageUrl", "http://x/1.jpg")));
        // Match 3 has no messages, so its start an hour ago is its activity, and its row shows the
        // new-match placeholder.
        MatchManager.store(match(3, "cid", now - HOUR, false));
        MatchesFragment fragment = new MatchesFragment();
        fragment.onCreate(null);
        // Expected order 2, 3, 1: unread match 2 comes first, then the read ones newest first, so
        // match 3 at one hour comes before match 1 at two hours.
        assertArrayEquals(new long[] {2, 3, 1}, new long[] {fragment.adapter.getItem(0).getId(),
                fragment.adapter.getItem(1).getId(), fragment.adapter.getItem(2).getId()});

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Each row is built with no view to reuse, so it comes fresh from the adapter.
        View image = fragment.adapter.getView(0, null, parent), none = fragment.adapter.getView(1, null, parent),
                text = fragment.adapter.getView(2, null, parent);
        assertEquals(View.VISIBLE, image.findViewById(R.id.badge).getVisibility());
        assertEquals(View.GONE, text.findViewById(R.id.badge).getVisibility());
        // An image message is labelled "Image", not by its URL.
        assertEquals("Image", text(image, R.id.lastMessageText));
        assertEquals("1 hour ago", text(image, R.id.activityText));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.matches_message_new), text(none, R.id.lastMessageText));
        // The placeholder row is italic; its partner has no name, so the name reads "Anonymous".
        assertEquals(Typeface.ITALIC, style(none));
        assertEquals("1 hour ago", text(none, R.id.activityText));
        assertEquals("Anonymous", text(none, R.id.nameText));
        assertEquals("Hello", text(text, R.id.lastMessageText));
        assertEquals("2 hours ago", text(text, R.id.activityText));
        // A recycled row that showed a placeholder gets its normal typeface back.
        assertEquals(Typeface.NORMAL, style(fragment.adapter.getView(2, none, parent)));
    }

    @Test
    public void signedInUserWithMatchesSeesNoReminder() throws Exception {
        MatchesFragment fragment = new MatchesFragment();
        fragment.onCreate(null);
        View root = fragment.onCreateView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);
        // loggedIn is set only after the view exists, so the visibilities asserted below are the
        // ones applied once the stored match reaches the fragment.
        UserSession.loggedIn = true;
        MatchManager.store(match(1, "ann", now, true));
        Driver.idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.matchesList).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.emptyStateLayout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.logInReminderLayout).getVisibility());
    }
}
