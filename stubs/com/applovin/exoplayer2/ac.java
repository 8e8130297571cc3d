// Stand-in for AppLovin's bundled ExoPlayer: a media item.
package com.applovin.exoplayer2;

public class ac {
}
