// Stand-in for AppLovin's bundled ExoPlayer: the video renderer event listener and its dispatcher.
package com.applovin.exoplayer2.m;

import com.applovin.exoplayer2.c.e;

public interface n_2 {
    class a_2 {
        public static void d(a_2 dispatcher, e counters) {
        }

        public static void e(a_2 dispatcher, e counters) {
        }

        public static void h(a_2 dispatcher, o_2 size) {
        }
    }
}
