// Stand-in for AppLovin's bundled ExoPlayer: decoder reuse info.
package com.applovin.exoplayer2.c;

public class h_2 {
}
