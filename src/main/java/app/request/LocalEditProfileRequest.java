package app.request;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import app.json.JsonPayload;
import app.socket.handlers.ProfileHandler;
import app.future.CompletableFuture;

/**
 * LocalEditProfileRequest.
 * <p>Modify the user's profile.</p>
 */
public final class LocalEditProfileRequest extends ApiRequest
{
	/**
	 * Avatar
	 * <p>Empty string removes the avatar.</p>
	 */
	public String avatar;

	/**
	 * Gender
	 */
	public String gender;

	/**
	 * Name
	 */
	public String name;

	/**
	 * Day of birth
	 */
	public Byte birthDay;

	/**
	 * Month of birth
	 */
	public Byte birthMonth;

	/**
	 * Year of birth
	 */
	public Short birthYear;

	/**
	 * Name changed flag
	 */
	public boolean nameChanged = false;

	@NonNull
	@Override
	public final String getType()
	{
		return "localEditProfile";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		JsonPayload payload = new JsonPayload();

		// Avatar change?
		if (this.avatar != null)
		{
			// Change
			if (this.avatar.isEmpty() == false)
			{
				// A non-null avatar makes this an avatar-only request, and every other field is
				// ignored.
				payload.put("avatar", this.avatar);
			}

			// Delete
			else
			{
				// An empty string is sent as false, which removes the avatar.
				payload.put("avatar", false);
			}

			// Stop here; do not apply any other data
			return payload;
		}

		// Regular profile change
		JSONObject profile = new JsonPayload();

		if (this.nameChanged == true)
		{
			// Allow null
			Object name = this.name == null ? JSONObject.NULL : this.name;

			profile.put("name", name);
		}

		if (this.gender != null)
		{
			profile.put("gender", this.gender);
		}

		// Update birth data
		if (this.birthDay != null || this.birthMonth != null || this.birthYear != null)
		{
			// Any one birth field sends all three; the unset ones are null and left out.
			profile.put("birthDay", this.birthDay);
			profile.put("birthMonth", this.birthMonth);
			profile.put("birthYear", this.birthYear);
		}

		// "profile" is always sent, even as an empty object.
		payload.put("profile", profile);

		return payload;
	}

	@NonNull
	@Override
	public final CompletableFuture<Void> handleResponse(JsonPayload response) throws Exception
	{
		if (response.has("profile"))
		{
			ProfileHandler.applyProfile(response.getJSONObject("profile"));
		}

		return CompletableFuture.forResult((Void)null);
	}
}
