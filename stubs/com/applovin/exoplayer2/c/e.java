// Stand-in for AppLovin's bundled ExoPlayer: decoder counters.
package com.applovin.exoplayer2.c;

public class e {
    public void a() {
    }
}
