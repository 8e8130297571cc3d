// Stand-in for the Facebook SDK's app-event buffer: the status codes that retry or drop a flush, and the events waiting to be sent.
package app.dispatch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EventBuffer {
    public static final Set<Integer> ignoredCodes = new HashSet<>(Arrays.asList(1, 2, 4, 190));
    public static final Set<Integer> retryCodes = new HashSet<>(Arrays.asList(-1, 429, 500, 502, 503, 504));
    public static int retryCount;
    private static final List<Object> pending = new ArrayList<>();

    public static List<Object> pendingEvents() {
        return pending;
    }
}
