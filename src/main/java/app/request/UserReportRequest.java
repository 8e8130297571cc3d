/*
 * Reports a user with whichever of chat identifier, target user, screenshot and reason are set;
 * unset fields are left out and none is required.
 */
package app.request;

import androidx.annotation.NonNull;

import com.galvilio.globalis.App;

import app.json.JsonPayload;

/**
 * UserReportRequest.
 * <p>Report a user.</p>
 */
public final class UserReportRequest extends ApiRequest
{
	/**
	 * Chat identifier
	 */
	public String chatIdentifier;

	/**
	 * Target user identifier
	 */
	public String targetUserIdentifier;

	/**
	 * Report reason
	 */
	public String reason;

	/**
	 * Screenshot
	 */
	public String screenshot;

	@NonNull
	@Override
	public final String getType()
	{
		return "userReport";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		JsonPayload payload = new JsonPayload();

		if (this.chatIdentifier != null)
		{
			payload.put("chatIdentifier", this.chatIdentifier);
		}

		if (this.targetUserIdentifier != null)
		{
			payload.put("targetUserIdentifier", this.targetUserIdentifier);
		}

		if (this.screenshot != null)
		{
			payload.put("screenshot", this.screenshot);
		}

		if (this.reason != null)
		{
			payload.put("reason", this.reason);
		}

		App app = App.getInstance();
		// Each buildPayload call also sets the started flag on the App instance, a side effect
		// outside this request.
		app.started = true;

		return payload;
	}

	// No response data
}
