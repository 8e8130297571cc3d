// Stand-in for AppLovin's bundled ExoPlayer: the DRM session event listener and its dispatcher.
package com.applovin.exoplayer2.d;

public interface g_2 {
    class a_2 {
        public static void d(a_2 dispatcher, g_2 listener) {
        }

        public static void e(a_2 dispatcher, g_2 listener) {
        }

        public static void f(a_2 dispatcher, g_2 listener) {
        }
    }
}
