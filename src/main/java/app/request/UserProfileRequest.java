/*
 * Fetches another user's profile and geo data and turns the response into a ProfileData kept in
 * the profile field. Absent or out-of-range numbers become null, the country code is upper-cased,
 * and a location is attached only when both coordinates are numbers.
 */
package app.request;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import app.json.JsonPayload;
import app.profile.ProfileData;
import app.future.CompletableFuture;

/**
 * UserProfileRequest.
 * <p>Request the profile and geo data of another user</p>
 */
public final class UserProfileRequest extends ApiRequest
{
	/**
	 * Target user identifier
	 * <p>WARNING! Always required</p>
	 */
	public String targetUserIdentifier;

	public ProfileData profile;

	@NonNull
	@Override
	public final String getType()
	{
		return "userProfile";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		// Stop immediately if no target
		if (this.targetUserIdentifier == null)
		{
			// Thrown before any payload is created, so nothing is sent without a target.
			throw new Exception("No target user identifier");
		}

		// Request profile and geo
		JsonPayload payload = new JsonPayload();
		payload.put("targetUserIdentifier", this.targetUserIdentifier);
		payload.put("requestProfile", true);
		payload.put("requestGeo", true);

		return payload;
	}

	@NonNull
	@Override
	public final CompletableFuture<Void> handleResponse(JsonPayload response) throws Exception
	{
		// A fresh ProfileData each time; with neither profile nor geo present it stays at its
		// defaults.
		ProfileData profile = new ProfileData();

		// Add profile object?
		JsonPayload profileObject = response.optJSONObject("profile");

		if (profileObject != null)
		{
			profile.gender = ProfileData.parseGender(profileObject.optValue("gender"));
			byte birthDay = (byte)profileObject.optInt("birthDay", 0);
			profile.birthDay = birthDay >= 1 ? (byte)birthDay : null;
			byte birthMonth = (byte)profileObject.optInt("birthMonth", 0);
			// Missing month defaults to 0 and becomes null; for example 13 is also null, while 7
			// is kept.
			profile.birthMonth = birthMonth >= 1 && birthMonth <= 12 ? (byte)birthMonth : null;
			// The default is -1 so a missing year maps to null while 0 is kept; age below uses the
			// same rule.
			short birthYear = (short)profileObject.optInt("birthYear", -1);
			profile.birthYear = birthYear >= 0 ? (short)birthYear : null;
			int age = profileObject.optInt("age", -1);
			profile.age = age >= 0 ? age : null;
			profile.name = profileObject.optStringOrNull("name");
			profile.avatar = profileObject.optStringOrNull("avatar");
		}

		// Add geo object?
		JsonPayload geoObject = response.optJSONObject("geo");

		if (geoObject != null)
		{
			// Update data instance
			@Nullable String countryCode = geoObject.optStringOrNull("countryCode");
			profile.geo.countryCode = countryCode != null ? countryCode.toUpperCase(Locale.ROOT) : null;
			profile.geo.region = geoObject.optStringOrNull("region");
			profile.geo.city = geoObject.optStringOrNull("city");
			// optDouble without a fallback yields NaN for a missing or non-numeric value, which
			// the check below uses to detect absence.
			double latitude = geoObject.optDouble("latitude");
			double longitude = geoObject.optDouble("longitude");

			// Both coordinates present?
			if (Double.isNaN(latitude) == false && Double.isNaN(longitude) == false)
			{
				// Create location object
				Location location = new Location("server");
				location.setLatitude(latitude);
				location.setLongitude(longitude);

				profile.geo.location = location;
			}
		}

		// Assigned only after the whole response is parsed, so a throw above leaves the previous
		// profile in place.
		this.profile = profile;

		return CompletableFuture.forResult((Void)null);
	}
}
