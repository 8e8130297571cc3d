// Stand-in for AppLovin's bundled ExoPlayer: the base renderer; no media is read here.
package com.applovin.exoplayer2;

public abstract class e_2 {
    public e_2(int trackType) {
    }

    /** Whether the stream has ended: always, as no stream is read. */
    public final boolean g() {
        return true;
    }

    /** The format holder that reads fill in. */
    public final Object t() {
        return null;
    }

    /** Reads the next sample into the buffer; -3 means nothing was read. */
    public final int a(Object formatHolder, com.applovin.exoplayer2.c.g_2 buffer, int flags) {
        return -3;
    }

    public void a(int messageType, Object message) throws p {
    }

    public void a(v_2[] formats, long startPositionUs, long offsetUs) {
    }

    public void a(long positionUs, boolean joining) {
    }

    public void r() {
    }

    public abstract void a(long positionUs, long elapsedRealtimeUs);

    public abstract boolean A();

    public abstract boolean z();

    public abstract String y();

    public abstract int a(v_2 format);
}
