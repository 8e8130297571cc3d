/*
 * Keeps one CachedProfile per user identifier in a static map. load creates and registers a
 * profile on first use, which starts its first request. refreshTask reloads all of them from the
 * main thread. The map is not synchronized, so it belongs on the main thread.
 */
package app.profile;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/** Other users' profiles by user identifier, loaded on first use and refreshed by refreshTask. */
public final class ProfileCache {
    public static final HashMap<String, CachedProfile> profiles = new HashMap<>();
    public static Timer timer;

    /** Reloads every cached profile (on the main thread, where the cache is used). */
    public static final TimerTask refreshTask = new TimerTask() {
        @Override
        public void run() {
            new Handler(Looper.getMainLooper()).post(() -> {
                // Iterates over a copy of the values so the map may change while reloads start.
                for (CachedProfile cached : new ArrayList<>(profiles.values())) {
                    cached.reload();
                }
            });
        }
    };

    public static CachedProfile load(String userIdentifier) {
        // Repeat calls for the same identifier return the same object and start no new request.
        CachedProfile cached = profiles.get(userIdentifier);
        if (cached == null) {
            cached = new CachedProfile(userIdentifier);
            profiles.put(userIdentifier, cached);
        }
        return cached;
    }

    public static CachedProfile get(String userIdentifier) {
        return load(userIdentifier);
    }
}
