// Stand-in for Facebook SDK: the SDK core; it stays uninitialised here.
package sdk;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SdkCore {
    public static final SdkCore INSTANCE = new SdkCore();

    public static String applicationId() {
        return null;
    }

    public static Context applicationContext() {
        return null;
    }

    public static boolean isInitialized() {
        return false;
    }

    /**
     * Runs each task at once on the caller's thread, unlike the SDK's background executor.
     */
    public static Executor executor() {
        return Runnable::run;
    }

    public static boolean getEventUsageSetting(Context context) {
        return false;
    }
}
