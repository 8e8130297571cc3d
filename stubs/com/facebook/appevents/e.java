// Stand-in for Facebook SDK: the app event collection; it keeps no events.
package com.facebook.appevents;

public class e {
    public w_2 f(a_2 app) {
        return new w_2();
    }

    public int e() {
        return 0;
    }
}
