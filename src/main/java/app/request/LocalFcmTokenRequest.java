package app.request;

import androidx.annotation.NonNull;

import app.json.JsonPayload;

/**
 * <h1>LocalFcmTokenRequest</h1>
 * <p>Sync push token with device
 */
public final class LocalFcmTokenRequest extends ApiRequest
{
	/**
	 * Push token from (F)CM
	 * <p>WARNING! Always required</p>
	 */
	public String token;

	@NonNull
	@Override
	public final String getType()
	{
		return "localFCMToken";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		// token is required; a null one throws NullPointerException and fails the build.
		JsonPayload payload = new JsonPayload();

		// Token is required
		if (this.token == null)
		{
			//noinspection ConstantConditions
			throw new NullPointerException("Token is null");
		}

		payload.put("token", this.token);

		return payload;
	}

	// No response data
}
