// Stand-in for the app's backend: a match of two users who both sent a friend request, with its messages.
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Match {
    public final long id;
    public final User a, b;
    public final long start;
    public long lastUpdate;
    /** {id, sender, createdAt, text | imageUrl}, oldest first. */
    public final List<JSONObject> messages = new ArrayList<>();

    Match(long id, User a, User b, long start) {
        this.id = id;
        this.a = a;
        this.b = b;
        this.start = lastUpdate = start;
    }

    public boolean has(User user) {
        return user == a || user == b;
    }

    public User partner(User user) {
        return user == a ? b : a;
    }

    public long lastMessageId() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).optLong("id");
    }

    /** The match as the client stores it for user, with the messages after afterMessageId. */
    JSONObject toJson(User user, long afterMessageId) {
        JSONArray list = new JSONArray();
        for (JSONObject message : messages) {
            if (message.optLong("id") > afterMessageId) {
                list.put(message);
            }
        }
        // Unread while the last word is the partner's, or nothing has been said yet.
        boolean unread = messages.isEmpty() || !user.id.equals(messages.get(messages.size() - 1).optString("sender"));
        return ReplacementServer.json("id", id, "start", start, "lastUpdate", lastUpdate, "mutual", true,
                "isUnread", unread, "userIdentifier", user.id,
                "participant", ReplacementServer.json("userIdentifier", partner(user).id), "messages", list);
    }
}
