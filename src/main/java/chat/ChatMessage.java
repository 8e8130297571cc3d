/*
 * A plain mutable holder with no checks. type is meant to be TYPE_TEXT or TYPE_IMAGE, and content
 * carries the matching payload.
 */
package chat;

/**
 * A message composed in ChatMessageInputFragment, handed to the chat that hosts the input.
 */
public final class ChatMessage {
    public static final byte TYPE_TEXT = 1;
    public static final byte TYPE_IMAGE = 2;

    public byte type;
    /**
     * The text, or the image URL for an image message.
     */
    public String content;
}
