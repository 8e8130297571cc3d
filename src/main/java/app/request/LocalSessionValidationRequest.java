package app.request;

import androidx.annotation.NonNull;

import app.chat.ChatManager;
import app.json.JsonPayload;
import app.chatdata.ChatProperties;
import app.future.CompletableFuture;

/**
 * LocalSessionValidationRequest.
 * <p>Compare the local Discover state with the sessions active at the server.</p>
 */
public final class LocalSessionValidationRequest extends ApiRequest
{
	/**
	 * <h3>OUTGOING</h3>
	 * Session identifier
	 */
	public String sessionIdentifier;

	@NonNull
	@Override
	public final String getType()
	{
		return "localSessionValidation";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		JsonPayload payload = new JsonPayload();
		ChatManager chatManager = ChatManager.getInstance();

		payload.put("sessionIdentifier", this.sessionIdentifier);
		// Tells the server whether a local search is running.
		payload.put("discoverSearch", chatManager.isSearching());

		{
			// Active chat session?
			ChatProperties session;
			// The chat identifier is sent only when a chat is active and has a session; otherwise
			// false is sent.
			String chat = chatManager.isActive() && (session = chatManager.session) != null ? session.identifier : null;

			if (chat != null)
			{
				payload.put("discoverChat", chat);
			}
			else
			{
				payload.put("discoverChat", false);
			}
		}

		return payload;
	}

	@NonNull
	@Override
	public final CompletableFuture<Void> handleResponse(JsonPayload response) throws Exception
	{
		ChatManager chatManager = ChatManager.getInstance();

		// Nothing to reconcile when both local states are already off.
		if (chatManager.isSearching() == false && chatManager.isActive() == false)
		{
			// Already stopped
			return CompletableFuture.forResult((Void)null);
		}

		// The local chat is kept if the server confirms the search or the chat; a missing flag
		// reads as false and leads to stopChat below.
		if (response.optBoolean("discoverSearch") == true && chatManager.isSearching() == true)
		{
			// Searching
			return CompletableFuture.forResult((Void)null);
		}
		else if (response.optBoolean("discoverChat") == true && chatManager.isActive() == true)
		{
			// Active at server
			return CompletableFuture.forResult((Void)null);
		}

		// Not active at server; stop the chat session
		chatManager.stopChat(false, false, null);

		return CompletableFuture.forResult((Void)null);
	}
}
