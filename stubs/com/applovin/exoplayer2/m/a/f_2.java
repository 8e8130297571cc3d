// Stand-in for AppLovin's bundled ExoPlayer: spherical video: the projection decoder; it decodes none here.
package com.applovin.exoplayer2.m.a;

public final class f_2 {
    public static e a(byte[] data, int stereoMode) {
        return null;
    }
}
