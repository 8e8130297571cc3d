// Stand-in for Facebook SDK: the user data store.
package com.facebook.appevents;

import java.util.concurrent.atomic.AtomicBoolean;

public final class y_2 {
    public static final y_2 a = new y_2();
    public static final AtomicBoolean d = new AtomicBoolean();

    public void b() {
        d.set(true);
    }
}
