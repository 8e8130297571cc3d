// Stand-in for AppLovin's bundled ExoPlayer: the listener set's event interfaces.
package com.applovin.exoplayer2.l;

public final class p {
    public interface a_2 {
        void invoke(Object listener);
    }

    public interface b_2 {
        void invoke(Object listener, m_2 flags);
    }
}
