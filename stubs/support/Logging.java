// Stand-in for Facebook SDK: its debug log.
package support;

import android.util.Log;

public final class Logging {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
