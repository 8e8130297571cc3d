// Stand-in for AppLovin's bundled ExoPlayer: the video frame release helper and its display listener.
package com.applovin.exoplayer2.m;

import android.view.Display;

public class m_2 {
    public static void a(m_2 helper, Display display) {
    }

    public static final class b_2 {
        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
