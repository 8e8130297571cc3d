/*
 * A Runnable that removes the lifecycle callback it was built with from its application, so
 * running it detaches exactly that one registration.
 */
package app.compat;

import android.app.Application;

public final class LifecycleUnregisterTask implements Runnable {
    public final Application application;
    public final ActivityRestarter.ActivityLifecycleCallbacks callback;

    public LifecycleUnregisterTask(Application application, ActivityRestarter.ActivityLifecycleCallbacks callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.application.unregisterActivityLifecycleCallbacks(this.callback);
    }
}
