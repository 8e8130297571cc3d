/*
 * Heartbeat typed "heartbeat", using the inherited empty payload and default response.
 */
package app.request;

import androidx.annotation.NonNull;

/**
 * HeartbeatRequest
 */
public final class HeartbeatRequest extends ApiRequest
{
	@NonNull
	@Override
	public final String getType()
	{
		return "heartbeat";
	}
}
