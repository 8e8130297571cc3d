// Stand-in for Sentry Android: the gesture listener with its options.
package io.sentry.android.core.internal.gestures;

import io.sentry.SentryOptions;

public class SentryGestureListener {
    public SentryOptions options;
}
