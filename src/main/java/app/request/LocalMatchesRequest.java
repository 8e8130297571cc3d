/*
 * Sends the current matches as "currentMatches" and applies the response: an optional clear first,
 * then every returned match is added through MatchManager.addMatch.
 */
package app.request;

import androidx.annotation.NonNull;

import com.applovin.impl.sdk.a0_2;

import app.bus.MainThread;
import app.chat.MatchManager;
import app.json.JsonPayload;
import app.json.JsonPayloadArray;
import app.future.CompletableFuture;
import timber.log.Timber;

/**
 * LocalMatchesRequest
 */
public final class LocalMatchesRequest extends ApiRequest
{
	public final JsonPayloadArray matches = new JsonPayloadArray();

	@NonNull
	@Override
	public final String getType()
	{
		return "localMatches";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		JsonPayload payload = new JsonPayload();

		// currentMatches is always sent, even when the array is empty.
		payload.put("currentMatches", this.matches);

		return payload;
	}

	@NonNull
	@Override
	public final CompletableFuture<Void> handleResponse(JsonPayload response) throws Exception
	{
		// Clear full list if requested
		if (response.optBoolean("clear", false) == true)
		{
			// Clear local matches
			MatchManager.getInstance();
			MainThread.dispatch(new a0_2(1));

			Timber.Forest.v("Cleared matches (source: network)");
		}

		// Get matches from the response
		JsonPayloadArray matches = response.optJSONArray("matches");

		// A missing or empty matches array skips the loop; a clear requested above still applies.
		if (matches != null && matches.length() > 0)
		{
			// Add all new matches
			MatchManager.getInstance();

			for (int i = 0; i < matches.length(); i++)
			{
				// Each match is added in its own try, so one bad entry is logged and skipped while
				// the remaining entries are still added.
				try
				{
					MatchManager.addMatch(matches.getJSONObject(i));
				}
				catch (Exception e)
				{
					Timber.Forest.e(e);
				}
			}
		}

		return CompletableFuture.forResult((Void)null);
	}
}
