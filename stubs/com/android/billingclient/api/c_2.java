// Stand-in for Play Billing: BillingResult under its minified name (a: response code, b: debug message).
package com.android.billingclient.api;

public final class c_2 {
    public int a;
    public String b;

    static c_2 of(int responseCode, String debugMessage) {
        c_2 result = new c_2();
        result.a = responseCode;
        result.b = debugMessage;
        return result;
    }
}
