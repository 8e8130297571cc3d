/*
 * Plain fields only; outgoing separates the two directions the class comment names.
 */
package app.chatdata;

/**
 * A message of the live chat, sent or received; either text or imageUrl may be null.
 */
public final class ChatMessage {
    public String text;
    public String imageUrl;
    public boolean outgoing;
}
