// Stand-in for AppLovin's bundled ExoPlayer: a simple subtitle decoder.
package com.applovin.exoplayer2.i;

public class d_2 {
    public void a(k_2 buffer) {
    }
}
