/*
 * Asks to remove a match by its id under the type "matchRemove"; the response is handled by the
 * inherited default, which just completes the task.
 */
package app.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.json.JsonPayload;

/**
 * MatchRemoveRequest
 */
public final class MatchRemoveRequest extends ApiRequest
{
	/**
	 * Match identifier
	 */
	@Nullable public Long matchId;

	@NonNull
	@Override
	public final String getType()
	{
		return "matchRemove";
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
			//noinspection ConstantConditions
			throw new NullPointerException("No match id available");
		}

		return payload;
	}
}
