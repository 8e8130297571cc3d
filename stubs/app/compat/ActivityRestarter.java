// Stand-in for AndroidX Core: ActivityRecreator (renamed package), here only its lifecycle callback type.
package app.compat;

import android.app.Application;

public final class ActivityRestarter {
    private ActivityRestarter() {
    }

    /** Watches the activity being recreated; unregistered again by LifecycleUnregisterTask. */
    public abstract static class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    }
}
