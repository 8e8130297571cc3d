// Stand-in for Google DataTransport: its warning log.
package shared;

import android.util.Log;

public final class LogUtil {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
