/*
 * Registers with the inherited empty payload, then stores the returned user identifier and secret,
 * sets the login state from "authenticated", reports the location and syncs the push token.
 */
package app.request;

import androidx.annotation.NonNull;

import app.chat.LocationTracker;
import app.chat.PushTokenHolder;
import app.chat.UserSession;
import app.json.JsonPayload;
import app.future.CompletableFuture;

/**
 * LocalRegistrationRequest
 */
public final class LocalRegistrationRequest extends ApiRequest
{
	@NonNull
	@Override
	public final String getType()
	{
		return "localRegistration";
	}

	// No payload information

	@NonNull
	@Override
	public final CompletableFuture<Void> handleResponse(JsonPayload response) throws Exception
	{
		// Set first, so it stays true even when a missing identifier or secret key makes a
		// getString call below throw.
		UserSession.appReady = true;

		UserSession.setUserIdentifier(response.getString("userIdentifier"), true);
		UserSession.setUserSecret(response.getString("userSecret"), true);

		UserSession.setLoggedIn(response.optBoolean("authenticated", false));

		// Update location
		LocationTracker.instance.reportLocation();

		// Sync push token
		PushTokenHolder.syncPushToken();

		return CompletableFuture.forResult((Void)null);
	}
}
