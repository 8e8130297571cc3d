// Stand-in for Facebook SDK: the internal app events logger; no events are sent.
package com.facebook.appevents;

import android.os.Bundle;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class n_2 {
    public static ScheduledThreadPoolExecutor c;

    public static Executor b() {
        return c;
    }

    public void f(String eventName, Bundle parameters) {
    }

    public static final class a_2 {
        public static l_2 b() {
            // Always AUTO here; the SDK returns the behaviour last set, AUTO by default.
            return l_2.AUTO;
        }

        public static void d() {
            synchronized (n_2.class) {
                if (c == null) {
                    c = new ScheduledThreadPoolExecutor(1);
                }
            }
        }
    }
}
