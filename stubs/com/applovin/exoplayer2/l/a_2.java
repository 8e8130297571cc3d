// Stand-in for AppLovin's bundled ExoPlayer: the handler helper.
package com.applovin.exoplayer2.l;

import android.os.Handler;

public final class a_2 {
    public static Handler b(Handler handler) {
        return (Handler) ai.a(handler);
    }
}
