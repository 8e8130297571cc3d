// Stand-in for AppLovin's bundled ExoPlayer: a decoder input buffer.
package com.applovin.exoplayer2.c;

import java.nio.ByteBuffer;

public class g_2 {
    public ByteBuffer b;
    public long d;

    public g_2(int bufferReplacementMode) {
    }

    public void a() {
        d = 0;
    }

    public boolean b() {
        return false;
    }

    public boolean c() {
        return false;
    }

    public void h() {
    }
}
