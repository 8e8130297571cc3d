// Stand-in for AppLovin's bundled ExoPlayer: a media format.
package com.applovin.exoplayer2;

public class v_2 {
    public String l;
    public byte[] v;
    public int w;
}
