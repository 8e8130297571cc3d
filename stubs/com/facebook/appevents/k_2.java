// Stand-in for Facebook SDK: persisting app events; nothing is stored.
package com.facebook.appevents;

public final class k_2 {
    public static void a(a_2 app, w_2 events) {
    }
}
