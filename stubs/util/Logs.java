// Stand-in for Facebook SDK: its error log.
package util;

import android.util.Log;

public final class Logs {
    public static void log(String tag, String message, Exception error) {
        Log.e(tag, message, error);
    }
}
