/*
 * Tracks per-frame data for a frame-release callback. Each frame's presentation time is passed to
 * c with its release time, and a projection goes to d whenever the stereo mode or projection bytes
 * change. Rotations from a(long, float[]) are forwarded to b, and a() clears c and b and sets flag
 * a. a(int) sets the mode used when a frame reports -1.
 */
package com.applovin.exoplayer2.m.a;

import android.media.MediaFormat;

import com.applovin.exoplayer2.l.af_2;
import com.applovin.exoplayer2.m.l_2;
import com.applovin.exoplayer2.v_2;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

final class h_2 implements a_2, l_2 {
    private AtomicBoolean a;
    /**
     * Volatile, so a value written by a(int) is visible to the thread that runs the frame
     * callback.
     */
    private volatile int e_3;
    private c_2 b;
    private int f;
    private byte[] g;
    private af_2<Long> c;
    private af_2<e> d;

    @Override
    public void a(long presentationTimeUs, long releaseTimeNs, v_2 format, MediaFormat mediaFormat) {
        Long l = Long.valueOf(presentationTimeUs);
        c.a(releaseTimeNs, l);

        byte[] data = format.v;
        int mode = format.w;
        a(data, mode, releaseTimeNs);
    }

    @Override
    public void a(long timeUs, float[] rotation) {
        b.a(timeUs, rotation);
    }

    @Override
    public void a() {
        c.a();
        b.a();
        AtomicBoolean atomicBoolean = a;
        atomicBoolean.set(true);
    }

    // Queues a new projection only when the stereo mode or projection data changed; missing or invalid
    // data falls back to the default projection for the mode.
    private void a(byte[] data, int mode, long timeUs) {
        byte[] previousData = g;
        int previousMode = f;
        g = data;
        if (mode == -1) {
            mode = e_3;
        }
        f = mode;
        boolean changed = f != previousMode;
        // Arrays.equals treats two null arrays as equal, so a frame with no data and an unchanged
        // mode queues nothing.
        if (changed || !Arrays.equals(previousData, g)) {
            byte[] currentData = null;
            byte[] storedData = g;
            if (storedData != null) {
                currentData = storedData;
            }
            e projection = null;
            changed = currentData != null;
            if (changed) {
                projection = f_2.a(currentData, f);
            }
            boolean valid = projection != null;
            if (valid) {
                valid = g_2.a(projection);
            }
            if (!valid) {
                projection = e.a(f);
            }
            // Queued with the frame's release time, the same time that c receives alongside the
            // presentation time.
            d.a(timeUs, projection);
        }
    }

    public void a(int defaultMode) {
        this.e_3 = defaultMode;
    }
}
