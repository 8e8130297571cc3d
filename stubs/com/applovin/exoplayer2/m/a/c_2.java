// Stand-in for AppLovin's bundled ExoPlayer: spherical video: the frame rotation queue.
package com.applovin.exoplayer2.m.a;

public class c_2 {
    public void a(long timeUs, float[] rotation) {
    }

    public void a() {
    }
}
