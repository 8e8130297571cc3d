/*
 * Realm record of one match and its messages. addMessages merges a server message array into
 * messages and keeps lastMessageId, lastUpdate and isUnread in step with what was added, using
 * hasMessage as its duplicate check. The get methods are plain accessors, several of them under
 * two names.
 */
package app.matches;

import app.json.JsonPayload;
import app.message.ChatMessage;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A match (friend) of the local user, stored in Realm with its messages. userIdentifier is the
 * local user's identifier in the match; participant is the partner.
 */
public class Match extends RealmObject {
    @PrimaryKey
    public long id;
    public Date start;
    public Date lastUpdate;
    /**
     * The highest message id seen so far; addMessages only ever raises it.
     */
    public long lastMessageId;
    public boolean isUnread;
    public boolean mutual;
    public String userIdentifier;
    public MatchParticipant participant;
    public RealmList<ChatMessage> messages = new RealmList<>();

    public long getId() {
        return id;
    }

    public long getIdentifier() {
        return id;
    }

    public MatchParticipant getParticipant() {
        return participant;
    }

    public MatchParticipant getPartner() {
        return participant;
    }

    public boolean isUnread() {
        return isUnread;
    }

    public boolean isMutual() {
        return mutual;
    }

    public RealmList<ChatMessage> getMessages() {
        return messages;
    }

    public Date getCreatedAt() {
        return start;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public long getLastMessageId() {
        return lastMessageId;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    /**
     * Adds the messages {id, text | imageUrl, sender, createdAt} not stored yet; runs inside a write
     * transaction. A new message from the partner marks the match unread.
     */
    public void addMessages(Realm realm, JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            // Entries that are not objects, and ids already stored, are skipped; a missing id
            // reads as 0. Each added message goes into messages at once, so a repeated id later in
            // the same array is skipped too.
            if (json == null || hasMessage(json.optLong("id"))) {
                continue;
            }
            ChatMessage message = new ChatMessage();
            message.matchId = id;
            message.id = json.optLong("id");
            message.timestamp = JsonPayload.parseDate(json.opt("createdAt"));
            // A message with an imageUrl key is an image whose content is that URL. Otherwise
            // content is the text, or null when it is missing.
            message.type = json.has("imageUrl") ? chat.ChatMessage.TYPE_IMAGE : chat.ChatMessage.TYPE_TEXT;
            message.content = json.optString(json.has("imageUrl") ? "imageUrl" : "text", null);
            message.sender = json.optString("sender", null);
            // Objects.equals allows nulls, so a message with no sender counts as local when
            // userIdentifier is also null.
            message.senderType = Objects.equals(message.sender, userIdentifier)
                    ? ChatMessage.SENDER_LOCAL : ChatMessage.SENDER_REMOTE;
            messages.add(message);
            // Example: with lastMessageId 4, ids 5 then 3 leave it at 5.
            lastMessageId = Math.max(lastMessageId, message.id);
            // lastUpdate only moves forward. A message without a date leaves it unchanged.
            if (message.timestamp != null && (lastUpdate == null || message.timestamp.after(lastUpdate))) {
                lastUpdate = message.timestamp;
            }
            // This only sets the flag; nothing in this method clears it.
            isUnread |= message.senderType == ChatMessage.SENDER_REMOTE;
        }
    }

    /**
     * A linear scan of messages, so its cost grows with the number of messages stored.
     */
    public boolean hasMessage(long messageId) {
        for (ChatMessage message : messages) {
            if (message.id == messageId) {
                return true;
            }
        }
        return false;
    }
}
