package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.CoreApp;
import app.logging.AppLogger;

import com.applovin.exoplayer2.helpers.e0_2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

import timber.log.Timber;

/**
 * Holds SharedPreferences that are loaded through the executor. Writers drop the value when prefs
 * is still null after loading, which happens only without a context.
 */
public final class LocalPreferences {
    public static final AppLogger log = AppLogger.getInstance();
    public static LocalPreferences instance;

    public final ExecutorService executor;
    /**
     * volatile so a value assigned on another thread is seen by writers, which read it without
     * taking the lock.
     */
    public volatile SharedPreferences prefs = null;

    public LocalPreferences(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Returns null instead of throwing when CoreApp.getInstance() throws IllegalStateException, so
     * callers must accept a null context.
     */
    public static Context getContext() {
        // Attempt to get the instance, abort on IllegalStateException
        try {
            CoreApp.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }

        // Retrieve the application context
        CoreApp app = CoreApp.getInstance();
        app.ensureValid();
        return app.applicationContext;
    }

    /**
     * Loads through the executor and waits for it, only while prefs is null and the context is
     * non-null. A null context from getContext() makes this a no-op.
     */
    public final synchronized void initPrefs(Context context) {
        if (prefs == null && context != null) {
            try {
                executor.submit(new e0_2(4, this, context)).get();
            } catch (InterruptedException | ExecutionException e) {
                Timber.Forest.e(e);
            }
        }
    }

    /**
     * Takes value before key, unlike the other put methods.
     */
    public final void putLong2(long value, String key) {
        if (prefs == null) {
            initPrefs(getContext());

            // Prefs should be accessible by now, abort if not
            if (prefs == null) return;
        }

        prefs.edit().putLong(key, value).apply();
    }

    public final void putDouble(String key, double value) {
        if (prefs == null) {
            initPrefs(getContext());

            // Prefs should be accessible by now, abort if not
            if (prefs == null) return;
        }

        // Stores the raw IEEE 754 bits in a long, so the value must be read back with getLong and
        // Double.longBitsToDouble.
        prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public final void putString2(String key, String value) {
        if (prefs == null) {
            initPrefs(getContext());

            // Prefs should be accessible by now, abort if not
            if (prefs == null) return;
        }

        // A null value removes the key rather than storing null.
        if (value == null) {
            prefs.edit().remove(key).apply();
            return;
        }

        prefs.edit().putString(key, value).apply();
    }

    public final void putBoolean2(String key, boolean value) {
        if (prefs == null) {
            initPrefs(getContext());

            // Prefs should be accessible by now, abort if not
            if (prefs == null) return;
        }

        prefs.edit().putBoolean(key, value).apply();
    }

}
