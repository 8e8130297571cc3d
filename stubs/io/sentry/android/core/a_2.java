// Stand-in for Sentry Android: the app start tracker (minified name).
package io.sentry.android.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    public static int n;
    public long j;
    public final AtomicBoolean k = new AtomicBoolean();
}
