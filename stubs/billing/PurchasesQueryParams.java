// Stand-in for Play Billing: QueryPurchasesParams and its builder.
package billing;

public final class PurchasesQueryParams {
    public final String productType;

    public PurchasesQueryParams(Builder builder) {
        this.productType = builder.productType;
    }

    public static final class Builder {
        public String productType;
    }
}
