// Stand-in for Play Billing: SkuDetailsParams.
package billing;

import java.util.List;

public final class SkuQueryParams {
    public String skuType;
    public List<String> skuList;
}
