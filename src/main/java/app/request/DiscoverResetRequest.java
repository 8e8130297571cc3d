package app.request;

import androidx.annotation.NonNull;

import app.json.JsonPayload;

/**
 * <h1>DiscoverResetRequest</h1>
 */
public final class DiscoverResetRequest extends ApiRequest
{
	/**
	 * Request reset for Discover search
	 */
	public boolean search = false;

	/**
	 * Request reset for Discover chat
	 */
	public boolean chatFlag = false;

	/**
	 * Discover chat to reset
	 * <p>Only sent when {@code chatFlag} is set; {@code true} is sent if absent.</p>
	 */
	public String chat;

	@NonNull
	@Override
	public final String getType()
	{
		return "discoverReset";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		// "search" is always sent, and "chat" always goes out as an identifier, true or false.
		JsonPayload payload = new JsonPayload();

		// Reset search request
		payload.put("search", this.search);

		// Reset chat request?
		if (this.chatFlag == true)
		{
			// Specific chat present?
			if (this.chat != null)
			{
				// Send it
				payload.put("chat", this.chat);
			}
			else
			{
				// No specific chat: true requests the chat reset without naming one.
				payload.put("chat", true);
			}
		}
		else
		{
			// Reset not requested
			payload.put("chat", false);
		}

		return payload;
	}
}
