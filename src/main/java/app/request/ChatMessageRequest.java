/*
 * Chat message request typed "chatMessage" whose payload carries the chat identifier, the text and
 * the image URL.
 */
package app.request;

import androidx.annotation.NonNull;

import app.json.JsonPayload;

/**
 * ChatMessageRequest
 */
public final class ChatMessageRequest extends ApiRequest
{
	/**
	 * Chat identifier
	 * <p>WARNING! Always required
	 */
	public String chatIdentifier;

	/**
	 * Message text
	 */
	public String text;

	/**
	 * Message image URL
	 */
	public String imageUrl;

	@NonNull
	@Override
	public final String getType()
	{
		return "chatMessage";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		JsonPayload payload = new JsonPayload();

		// Chat identifier
		if (this.chatIdentifier != null)
		{
			payload.put("chatIdentifier", this.chatIdentifier);
		}

		// No chat identifier
		else
		{
			// Only a null chatIdentifier is rejected, and this throw stops building before text or
			// image URL are added; those two may be null.
			throw new Exception("No match id/chat identifier available");
		}

		payload.put("text", this.text);
		payload.put("imageUrl", this.imageUrl);

		return payload;
	}
}
