package app.request;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.p2_2;


import app.concurrent.AppExecutors;
import app.json.JsonPayload;

/**
 * RequestSender.
 * <p>Send a payload on the worker executor
 */
public final class RequestSender
{
	/**
	 * Send request
	 * @param payload Payload to be sent
	 */
	public static void send(@NonNull JsonPayload payload)
	{
		AppExecutors.getInstance().worker.execute(new p2_2(payload, 12));
	}
}
