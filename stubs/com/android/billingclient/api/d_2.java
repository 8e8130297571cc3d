// Stand-in for Play Billing: the library's fixed BillingResults under their minified names.
package com.android.billingclient.api;

public final class d_2 {
    public static final c_2 c = c_2.of(3, "Billing service unavailable on device.");
    public static final c_2 d = c_2.of(5, "Client is already in the process of connecting to billing service.");
    public static final c_2 h = c_2.of(-2, "Client does not support extra params.");
    public static final c_2 k = c_2.of(0, "");
    public static final c_2 l = c_2.of(-1, "Service connection is disconnected.");
    public static final c_2 m = c_2.of(-3, "Timeout communicating with service.");
    public static final c_2 n = c_2.of(-2, "Client does not support subscriptions.");
    public static final c_2 o = c_2.of(-2, "Client does not support multi-item purchases.");
    public static final c_2 p = c_2.of(-2, "Client does not support offer_id_token.");
    public static final c_2 q = c_2.of(-2, "Client does not support ProductDetails.");

    private d_2() {
    }
}
