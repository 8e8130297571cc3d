// Stand-in for AppLovin's bundled ExoPlayer: a player event source.
package com.applovin.exoplayer2.l;

public class w_2 {
    public static void a(w_2 source, b_2 listener) {
    }

    public interface b_2 {
    }
}
