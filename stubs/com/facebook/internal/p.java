// Stand-in for Facebook SDK: the gatekeepers manager; no gatekeepers are fetched here.
package com.facebook.internal;

import org.json.JSONObject;

public final class p {
    public static JSONObject a() {
        return new JSONObject();
    }

    public static void d(String applicationId, JSONObject gateKeepers) {
    }
}
