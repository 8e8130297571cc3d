// Stand-in for AppLovin's bundled ExoPlayer: the null-check helper.
package com.applovin.exoplayer2.l;

public final class ai {
    public static <T> T a(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
