/*
 * Submits subscription purchase data and signature for checking as "localSubscription". The
 * response is turned into a PurchaseVerifiedEvent posted on the default EventBus, carrying the
 * active flag, the Purchase object held here and the newPurchase flag.
 */
package app.request;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;

import org.greenrobot.eventbus.EventBus;
import app.events.PurchaseVerifiedEvent;
import app.json.JsonPayload;
import app.future.CompletableFuture;

/**
 * LocalSubscriptionRequest.
 * <p>Submit subscription purchase data.</p>
 */
public final class LocalSubscriptionRequest extends ApiRequest
{
	/**
	 * Subscription purchase object
	 */
	public Purchase purchase;

	/**
	 * Purchase signature
	 */
	public String signature;

	/**
	 * Purchase data
	 */
	public JsonPayload payload;

	/**
	 * Whether the request comes from a new purchase
	 */
	public boolean newPurchase;

	@NonNull
	@Override
	public final String getType()
	{
		return "localSubscription";
	}

	@NonNull
	@Override
	public final JsonPayload buildPayload() throws Exception
	{
		JsonPayload p = new JsonPayload();

		p.put("platformIdentifier", "android");
		// The Purchase object itself is not sent; only the separate payload and signature fields
		// are, and the Purchase is passed on to the event.
		p.put("payload", this.payload);
		p.put("signature", this.signature);
		p.put("newPurchase", this.newPurchase);
		p.put("subscription", true);
		p.put("subscriptionIdentifier", null);

		return p;
	}

	@NonNull
	@Override
	public final CompletableFuture<Void> handleResponse(JsonPayload response) throws Exception
	{
		PurchaseVerifiedEvent event = new PurchaseVerifiedEvent();

		// A missing "active" value counts as inactive.
		event.active = response.optBoolean("active", false);
		boolean autoRenew = response.optBoolean("autoRenew", false);

		event.purchase = this.purchase;
		response.optTimestamp("activation");
		response.optTimestamp("expiration");
		event.newPurchase = this.newPurchase;

		EventBus.getDefault().post(event);

		return CompletableFuture.forResult((Void)null);
	}
}
