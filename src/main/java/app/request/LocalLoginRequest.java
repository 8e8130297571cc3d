/*
 * Logs in with the stored user identifier and secret. The response replaces both, sets the
 * logged-in state from "authenticated", then triggers a location report, obtains the MatchManager
 * instance, runs a MessageExportTask on the worker executor and syncs the push token.
 */
package app.request;

import androidx.annotation.NonNull;


import app.chat.LocationTracker;
import app.chat.MatchManager;
import app.chat.MessageExportTask;
import app.chat.PushTokenHolder;
import app.chat.UserSession;
import app.concurrent.AppExecutors;
import app.json.JsonPayload;
import app.future.CompletableFuture;

/**
 * LocalLoginRequest
 */
public final class LocalLoginRequest extends ApiRequest
{
	@NonNull
	@Override
	public final String getType()
	{
		return "localLogin";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		JsonPayload payload = new JsonPayload();

		payload.put("userIdentifier", UserSession.userIdentifier);
		payload.put("userSecret", UserSession.userSecret);

		return payload;
	}

	@NonNull
	@Override
	public final CompletableFuture<Void> handleResponse(JsonPayload response) throws Exception
	{
		// User is now active
		UserSession.appReady = true;

		// appReady is set before these getString calls, so it stays true even when a missing key
		// throws and stops the remaining steps.
		UserSession.setUserIdentifier(response.getString("userIdentifier"), true);
		UserSession.setUserSecret(response.getString("userSecret"), true);

		// A missing "authenticated" value counts as not logged in.
		UserSession.setLoggedIn(response.optBoolean("authenticated", false));

		// Update location
		LocationTracker.instance.reportLocation();

		MatchManager.getInstance();

		AppExecutors.getInstance().worker.execute(new MessageExportTask());

		// Sync push token (again)
		PushTokenHolder.syncPushToken();

		return CompletableFuture.forResult((Void)null);
	}
}
