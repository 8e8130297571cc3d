// Stand-in for Play Billing: a purchase (a: original JSON, b: signature, c: the parsed JSON).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Purchase && a.equals(((Purchase) other).a) && b.equals(((Purchase) other).b);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
