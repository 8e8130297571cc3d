// Stand-in for AppLovin's bundled ExoPlayer: spherical video: the projection renderer's support check.
package com.applovin.exoplayer2.m.a;

public final class g_2 {
    public static boolean a(e projection) {
        return projection != null;
    }
}
