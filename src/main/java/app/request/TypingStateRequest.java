package app.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonPayload;

/**
 * TypingStateRequest
 */
public final class TypingStateRequest extends ApiRequest
{
	/**
	 * Numeric chat identifier
	 * <p>Used when <i>chatIdentifier</i> is absent
	 */
	@Nullable public Long chatId;

	/**
	 * Chat identifier
	 * <p>Takes precedence over <i>chatId</i>
	 */
	public String chatIdentifier;

	/**
	 * Typing state
	 */
	public boolean typing = false;

	@NonNull
	@Override
	public final String getType()
	{
		return "chatTypingState";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		JsonPayload payload = new JsonPayload();

		// String identifier
		if (this.chatIdentifier != null)
		{
			// The string identifier wins when both identifiers are set.
			payload.put("chatIdentifier", this.chatIdentifier);
		}

		// Numeric identifier
		else if (this.chatId != null)
		{
			// The numeric id goes under the same "chatIdentifier" key, so the server gets either a
			// string or a number.
			payload.put("chatIdentifier", this.chatId);
		}

		// No chat identifier
		else
		{
			throw new Exception("No chat identifier available");
		}

		// Always sent; false unless set.
		payload.put("typing", this.typing);

		return payload;
	}
}
