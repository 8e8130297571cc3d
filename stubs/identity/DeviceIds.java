// Stand-in for Facebook SDK: the anonymous app-device id.
package identity;

import android.content.Context;

import java.util.UUID;

public final class DeviceIds {
    public static String getAnonymousId(Context context) {
        // A new id comes on every call, unlike the Facebook SDK, which keeps the first one in
        // shared preferences and returns it again.
        return "XZ" + UUID.randomUUID();
    }
}
