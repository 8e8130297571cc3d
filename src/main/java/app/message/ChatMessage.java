/*
 * Realm record of one chat message. Its getters pick content apart by type.
 */
package app.message;

import io.realm.RealmObject;

import java.util.Date;

/**
 * A message of the match matchId, stored in Realm. Its type says whether content is a text or an image URL;
 * senderType tells the local user's messages (SENDER_LOCAL) from the partner's.
 */
public class ChatMessage extends RealmObject {
    public static final byte SENDER_LOCAL = 1;
    public static final byte SENDER_REMOTE = 2;

    public long matchId;
    public long id;
    public Date timestamp;
    public byte type;
    public String content;
    public String sender;
    /**
     * Boxed, so it may be null on a record where it was never set.
     */
    public Byte senderType;

    public String getText() {
        // Returns content only for text messages and null for images; getImageUrl does the
        // reverse.
        return type == chat.ChatMessage.TYPE_TEXT ? content : null;
    }

    public String getImageUrl() {
        return type == chat.ChatMessage.TYPE_IMAGE ? content : null;
    }

    public Byte getSenderType() {
        return senderType;
    }

    public Date getCreatedAt() {
        return timestamp;
    }
}
