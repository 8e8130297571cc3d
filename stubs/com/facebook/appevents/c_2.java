// Stand-in for Facebook SDK: the app-activation state.
package com.facebook.appevents;

public final class c_2 {
    public static boolean e;
}
