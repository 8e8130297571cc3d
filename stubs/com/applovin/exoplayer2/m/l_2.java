// Stand-in for AppLovin's bundled ExoPlayer: the video frame metadata listener.
package com.applovin.exoplayer2.m;

import android.media.MediaFormat;

import com.applovin.exoplayer2.v_2;

public interface l_2 {
    void a(long presentationTimeUs, long releaseTimeNs, v_2 format, MediaFormat mediaFormat);
}
