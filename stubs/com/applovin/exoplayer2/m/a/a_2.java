// Stand-in for AppLovin's bundled ExoPlayer: spherical video: the camera motion listener.
package com.applovin.exoplayer2.m.a;

public interface a_2 {
    void a(long timeUs, float[] rotation);

    void a();
}
