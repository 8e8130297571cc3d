// Stand-in for InMobi SDK: ad internals the merged dispatchers call; no ads are loaded.
package com.inmobi.media;

public class cx {
    public static void j(cx view, String value) {
    }

    public static void m(cx view, String first, String second) {
    }

    public static void d(cx view, String value) {
    }

    public static void n(cx view, String value) {
    }
}
