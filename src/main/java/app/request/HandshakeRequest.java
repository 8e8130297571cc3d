/*
 * Opens a session: the payload describes the app and the device, and the response supplies the
 * session identifier that becomes the SocketClient auth token. An optional "service" object in the
 * response is passed on to the worker executor.
 */
package app.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.App;

import java.util.Locale;

import org.json.JSONException;

import app.chat.SubscriptionManager;
import app.concurrent.AppExecutors;
import app.json.JsonPayload;
import androidx.activity.IndexedRunnable;
import app.realtime.SocketClient;
import app.future.CompletableFuture;

import timber.log.Timber;

/**
 * HandshakeRequest
 */
public final class HandshakeRequest extends ApiRequest
{
	@NonNull
	@Override
	public final String getType()
	{
		return "handshake";
	}

	/**
	 * Build payload
	 * @return Payload
	 * @throws Exception Something went wrong
	 */
	@SuppressLint("HardwareIds")
	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		JsonPayload payload = new JsonPayload();

		// Application data
		try
		{
			// The application instance is the Context used for the content resolver, the package
			// name and the locale string resource.
			Context context = App.getInstance();

			payload.put("platform", "app-android");
			// Reads the Settings.Secure android_id value; the SuppressLint on this method covers
			// this hardware id lookup.
			payload.put("platformUniqueIdentifier", Settings.Secure.getString(context.getContentResolver(), "android_id"));
			payload.put("platformVersionName", "1.14.3");
			payload.put("platformVersionCode", 142);
			payload.put("platformAPI", Build.VERSION.SDK_INT);
			// Joins release, API level, codename and incremental build into one readable string.
			payload.put("platformDetails", "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ") " + Build.VERSION.CODENAME + " " + Build.VERSION.INCREMENTAL);
			payload.put("platformLocale", Locale.getDefault().toString());
			payload.put("platformPackage", context.getPackageName());
			payload.put("streamVersion", 2);
			payload.put("protocolVersion", 2);
			payload.put("locale", context.getString(R.string.locale));
			payload.put("version", "production");
			payload.put("serviceIdentifier", "chatahoy_app_android");
		}
		catch (JSONException e)
		{
			//noinspection ConstantConditions
			Timber.Forest.e(e);
		}

		// Only JSONException is caught, so after such a failure the payload is returned with just
		// the keys put before it.
		return payload;
	}

	/**
	 * Process handshake response
	 * @param response Response
	 * @throws Exception Something went wrong
	 */
	@NonNull
	@Override
	public final CompletableFuture<Void> handleResponse(JsonPayload response) throws Exception
	{
		// If getString throws here, the auth token keeps its old value and the rest of the method
		// is skipped.
		String sessionIdentifier = response.getString("sessionIdentifier");

		// Immediately store auth token
		SocketClient.getInstance().authToken = sessionIdentifier;

		// Only the fact of the change is logged, not the identifier.
		Timber.Forest.v("Using new session identifier");

		// Store service properties
		JsonPayload offerSystem = response.optJSONObject("service");

		if (offerSystem != null)
		{
			// Async store data
			SubscriptionManager sub = SubscriptionManager.instance;

			// The service object is handed to the worker executor wrapped in IndexedRunnable with
			// index 7; this method does not wait for that work.
			AppExecutors.getInstance().worker.execute(new IndexedRunnable(offerSystem, 7));
		}

		return CompletableFuture.forResult((Void)null);
	}
}
