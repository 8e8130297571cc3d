/*
 * Plain fields: the billing library's Purchase that was checked, plus flags set from the server's
 * answer.
 */
package app.events;

import com.android.billingclient.api.Purchase;

/** The server's answer to a submitted subscription purchase. */
public final class PurchaseVerifiedEvent {
    public boolean active;
    public Purchase purchase;
    public boolean newPurchase;
}
