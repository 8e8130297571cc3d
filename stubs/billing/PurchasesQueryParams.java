// Stand-in for Play Billing: QueryPurchasesParams and its builder.
package billing;

public final class PurchasesQueryParams {
    public PurchasesQueryParams(Builder builder) {
    }

    public static final class Builder {
        public String productType;
    }
}
