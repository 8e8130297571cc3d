// Stand-in for AppLovin's bundled ExoPlayer: the player.
package com.applovin.exoplayer2;

public class an {
}
