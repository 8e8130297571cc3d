// Stand-in for Sentry Android: the app lifecycle integration; nothing is tracked.
package io.sentry.android.core;

import io.sentry.c0_2;

public class AppLifecycleIntegration {
    public void c(c0_2 hub) {
    }

    public void g() {
    }
}
