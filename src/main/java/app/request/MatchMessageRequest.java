/*
 * Builds a "matchMessage" payload from the match id plus the message's text and image URL.
 */
package app.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonPayload;
import app.message.ChatMessage;

/**
 * MatchMessageRequest
 */
public final class MatchMessageRequest extends ApiRequest
{
	/**
	 * Match identifier
	 * <p>WARNING! Always required
	 */
	@Nullable public Long matchId;

	/**
	 * Message object
	 * <p>WARNING! Always required
	 */
	public ChatMessage message;

	@NonNull
	@Override
	public final String getType()
	{
		return "matchMessage";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		JsonPayload payload = new JsonPayload();

		// Identifier
		if (this.matchId != null)
		{
			payload.put("matchId", this.matchId);
		}

		// No match id
		else
		{
			// The match id is checked first, so when both are missing this is the error thrown.
			throw new Exception("No match id available");
		}

		// Message data
		if (this.message != null)
		{
			payload.put("text", this.message.getText());
			payload.put("imageUrl", this.message.getImageUrl());
		}

		// No message
		else
		{
			// Reached only after matchId was put; a message whose text or image URL is null is
			// still accepted.
			throw new Exception("No message data available");
		}

		return payload;
	}
}
