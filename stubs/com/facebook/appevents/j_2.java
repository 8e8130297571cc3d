// Stand-in for Facebook SDK: the app event queue; nothing is sent.
package com.facebook.appevents;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class j_2 {
    public static final String a = "AppEventQueue";
    public static final int b = 100;
    public static final e c = new e();
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor();
    public static ScheduledFuture e;
    /**
     * Only clears e; the SDK's also flushes the queue.
     */
    public static final Runnable f = () -> e = null;

    public static void d(r_2 reason) {
    }
}
