// Stand-in for AppLovin's bundled ExoPlayer: the posted audio "skip silence enabled" event (minified name).
package com.applovin.exoplayer2.helpers;

public final class b0 implements Runnable {
    private final g_2.a_2 dispatcher;
    private final boolean enabled;

    public b0(int kind, Object dispatcher, boolean enabled) {
        this.dispatcher = (g_2.a_2) dispatcher;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        g_2.a_2.a(dispatcher, enabled);
    }
}
