/*
 * Sends a friend request for a target user within a chat, then records whether the response marked
 * it as an acceptance and posts a FriendRequestEvent with that flag on the default EventBus.
 */
package app.request;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;
import app.events.FriendRequestEvent;
import app.json.JsonPayload;
import app.future.CompletableFuture;

/**
 * UserFriendRequest
 */
public final class UserFriendRequest extends ApiRequest
{
	/**
	 * Target user identifier
	 */
	public String targetUserIdentifier;

	/**
	 * Chat identifier
	 */
	public String chatIdentifier;

	/**
	 * Status of the acceptance
	 * <p>Response</p>
	 */
	public boolean isAcceptance;

	@NonNull
	@Override
	public final String getType()
	{
		return "userFriendRequest";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		JsonPayload payload = new JsonPayload();

		payload.put("targetUserIdentifier", this.targetUserIdentifier);
		payload.put("chatIdentifier", this.chatIdentifier);

		return payload;
	}

	@NonNull
	@Override
	public final CompletableFuture<Void> handleResponse(JsonPayload response) throws Exception
	{
		// A missing "isAcceptance" counts as false; the value is kept on this instance as well as
		// set on the event.
		this.isAcceptance = response.optBoolean("isAcceptance", false);

		// The event is posted even when the response says nothing about acceptance.
		FriendRequestEvent event = new FriendRequestEvent(null, this.targetUserIdentifier);
		event.accepted = this.isAcceptance;
		EventBus.getDefault().post(event);

		return CompletableFuture.forResult((Void)null);
	}
}
