// Stand-in for AppLovin's bundled ExoPlayer: renderer capabilities.
package com.applovin.exoplayer2;

public final class l0_2 {
    /** Capabilities with only the format support (the low three bits) set. */
    public static int b(int formatSupport) {
        return formatSupport & 7;
    }
}
