// Stand-in for AppLovin's bundled ExoPlayer: spherical video: a projection.
package com.applovin.exoplayer2.m.a;

public class e {
    public e(int stereoMode) {
    }

    /** The default equirectangular projection for the stereo mode. */
    public static e a(int stereoMode) {
        return new e(stereoMode);
    }
}
