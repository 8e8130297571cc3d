// Stand-in for Google DataTransport: its log helpers.
package logging;

import android.util.Log;

public final class TransportLogger {
    /**
     * No truncation here, whereas DataTransport cuts prefixed tags to 23 characters below API 26.
     */
    public static String tag(String name) {
        return "TRuntime." + name;
    }

    public static void error(String name, String message, Exception e) {
        Log.e(tag(name), message, e);
    }

    public static void debug(Object value, String name, String format) {
        Log.d(tag(name), String.format(format, value));
    }
}
