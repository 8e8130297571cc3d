// Stand-in for AppLovin's bundled ExoPlayer: spherical video: the spherical surface view.
package com.applovin.exoplayer2.m.a;

public class i_2 {
    public static void a(i_2 view) {
    }
}
