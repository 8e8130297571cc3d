// Stand-in for AppLovin's bundled ExoPlayer: a queue of values by timestamp.
package com.applovin.exoplayer2.l;

public class af_2<V> {
    public void a(long timestamp, V value) {
    }

    public void a() {
    }
}
