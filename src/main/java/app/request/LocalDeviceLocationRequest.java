/*
 * Sends the device's latitude, longitude and provider as "localDeviceLocation" and, when the
 * response has a geo object, hands it to LocationUpdateHandler.applyGeo.
 */
package app.request;

import androidx.annotation.NonNull;

import app.json.JsonPayload;
import app.socket.handlers.LocationUpdateHandler;
import app.future.CompletableFuture;

/**
 * LocalDeviceLocationRequest
 */
public final class LocalDeviceLocationRequest extends ApiRequest
{
	/**
	 * Coordinates
	 * <p>WARNING! Always required</p>
	 */
	public Double latitude;

	/**
	 * Coordinates
	 * <p>WARNING! Always required</p>
	 */
	public Double longitude;

	/**
	 * Location provider
	 */
	public String provider;

	@NonNull
	@Override
	public final String getType()
	{
		return "localDeviceLocation";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		JsonPayload payload = new JsonPayload();

		// Both coordinates are checked before any put, so a half-set location never reaches the
		// payload; provider is not checked and may be null.
		if (this.latitude == null || this.longitude == null)
		{
			//noinspection ConstantConditions
			throw new NullPointerException("Coordinates are (partially) null");
		}

		payload.put("latitude", this.latitude);
		payload.put("longitude", this.longitude);
		payload.put("provider", this.provider);

		return payload;
	}

	@NonNull
	@Override
	public final CompletableFuture<Void> handleResponse(JsonPayload response) throws Exception
	{
		// Has geo info?
		if (response.has("geo"))
		{
			// Only reached when the geo key exists, so a response without it just completes with a
			// null result.
			LocationUpdateHandler.applyGeo(response.getJSONObject("geo"));
		}

		return CompletableFuture.forResult((Void)null);
	}
}
