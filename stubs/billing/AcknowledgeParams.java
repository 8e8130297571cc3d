// Stand-in for Play Billing: AcknowledgePurchaseParams.
package billing;

public final class AcknowledgeParams {
    public String purchaseToken;
}
