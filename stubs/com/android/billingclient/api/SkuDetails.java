// Stand-in for Play Billing: a product's details (b: the JSON, a(): its type).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.b = new JSONObject(json);
    }

    /** getType. */
    public String a() {
        return b.optString("type");
    }
}
