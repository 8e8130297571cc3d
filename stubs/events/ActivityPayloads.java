// Stand-in for Facebook SDK: builds the install-activity payload.
package events;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityPayloads {
    public static final HashMap<ActivityType, String> activityTypes = new HashMap<>();

    public enum ActivityType {
        MOBILE_INSTALL_EVENT
    }

    public static JSONObject build(ActivityType type, com.facebook.internal.a_2 identifiers, String anonymousId, boolean limitEventUsage, Context context) throws JSONException {
        // Identifiers and context are ignored here; the Facebook SDK adds attribution ids from
        // them.
        JSONObject payload = new JSONObject();
        payload.put("event", "MOBILE_APP_INSTALL");
        payload.put("anon_id", anonymousId);
        payload.put("application_tracking_enabled", !limitEventUsage);
        return payload;
    }
}
