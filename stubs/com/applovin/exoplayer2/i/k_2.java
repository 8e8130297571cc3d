// Stand-in for AppLovin's bundled ExoPlayer: a subtitle output buffer.
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
}
