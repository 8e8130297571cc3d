package app.request;

import androidx.annotation.NonNull;

import com.galvilio.globalis.misc.exceptions.InternalServerException;

import app.chat.UserSession;
import app.json.JsonPayload;
import app.future.CompletableFuture;

/**
 * LocalAuthenticationRequest.
 * <p>Request an access code or log in with it</p>
 */
public final class LocalAuthenticationRequest extends ApiRequest
{
	/**
	 * Authentication method to use
	 */
	public String method;

	/**
	 * Authentication sub method to use
	 * <p>Reset when the method changes.</p>
	 */
	public String subMethod;

	/**
	 * Access token
	 * <p>Sent on login.</p>
	 */
	public String accessToken;

	/**
	 * Access code
	 * <p>Sent on login.</p>
	 */
	public String accessCode;

	/**
	 * Request login authentication
	 * <p>Response: {@code loggedIn}.</p>
	 */
	public boolean logIn = false;

	/**
	 * Request access code
	 * <p>Response: {@code codeSent}.</p>
	 */
	public boolean requestCode = false;

	/**
	 * Phone number
	 */
	public String phoneNumber;

	/**
	 * Email address
	 */
	public String emailAddress;

	@NonNull
	@Override
	public final String getType()
	{
		return "localAuthentication";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		JsonPayload payload = new JsonPayload();
		payload.put("logIn", this.logIn);
		// Always false; this request never logs out.
		payload.put("logOut", false);
		payload.put("requestCode", this.requestCode);
		
		if (this.method != null)
		{
			payload.put("method", this.method);
		}

		// Sent only if set; setMethod clears it whenever the method changes.
		if (this.subMethod != null)
		{
			payload.put("subMethod", this.subMethod);
		}

		// Request or login?
		if (this.requestCode == true || this.logIn == true)
		{
			// Contact details go out only when requesting a code or logging in.
			if (this.phoneNumber != null)
			{
				payload.put("phoneNumber", this.phoneNumber);
			}

			if (this.emailAddress != null)
			{
				payload.put("emailAddress", this.emailAddress);
			}
		}

		// Login only
		if (this.logIn == true)
		{
			// The code and token are sent only on login, never with a plain code request.
			if (this.accessCode != null)
			{
				payload.put("accessCode", this.accessCode);
			}

			if (this.accessToken != null)
			{
				payload.put("accessToken", this.accessToken);
			}
		}

		return payload;
	}

	@NonNull
	@Override
	public final CompletableFuture<Void> handleResponse(JsonPayload response) throws Exception
	{
		// Code request?
		if (this.requestCode == true)
		{
			// Code sent
			if (response.optBoolean("codeSent", false) == false)
			{
				// A missing codeSent flag counts as not sent.
				throw new InternalServerException("Code not sent");
			}
		}

		// Login?
		else if (this.logIn == true)
		{
			// Logged in
			if (response.optBoolean("loggedIn", false) == false)
			{
				throw new InternalServerException("Failed to login");
			}

			// Reached only when requestCode is false; with both flags set, a successful code
			// request never marks the session logged in.
			UserSession.setLoggedIn(true);
			UserSession.appReady = true;
		}

		return CompletableFuture.forResult((Void)null);
	}

	public final void setMethod(String method)
	{
		// method must not be null, since equals is called on it; subMethod is cleared only when the
		// method really changes.
		if (!method.equals(this.method))
		{
			this.method = method;
			this.subMethod = null;
		}
	}
}
