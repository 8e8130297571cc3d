// Stand-in for AppLovin's bundled ExoPlayer: a playback exception.
package com.applovin.exoplayer2;

public class p extends Exception {
    public p(String message) {
        super(message);
    }
}
