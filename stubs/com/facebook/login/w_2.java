// Stand-in for Facebook SDK: the login logger; nothing is logged.
package com.facebook.login;

import android.os.Bundle;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class w_2 {
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor();
    public final a_2 b = new a_2();

    public static final class a_2 {
        public void a(Bundle parameters, String eventName) {
        }
    }
}
