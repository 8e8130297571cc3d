// Stand-in for Facebook SDK: the app settings manager; no settings are fetched here.
package com.facebook.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class r_2 {
    public static final r_2 a = new r_2();
    public static final String b = "FetchedAppSettingsManager";
    public static final Map<String, q_2> d = new HashMap<>();
    public static final AtomicReference<a_2> e_3 = new AtomicReference<>();
    public static boolean g;

    public enum a_2 {
        SUCCESS, ERROR
    }

    public static JSONObject a() {
        return new JSONObject();
    }

    /** Parses the settings of one app and keeps them. */
    public static q_2 d(String applicationId, JSONObject settings) {
        q_2 result = new q_2();
        result.h = settings.optBoolean("auto_event_setup_enabled", false);
        result.j = settings.optString("auth_unified_string", null);
        d.put(applicationId, result);
        return result;
    }

    public void e() {
    }
}
