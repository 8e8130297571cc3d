/*
 * Feeds camera-motion samples to a listener. a(v_2) accepts only the MIME string
 * "application/x-camera-motion". The render loop reads samples up to 100000 µs ahead of playback,
 * decodes three floats from each 16-byte sample, and hands them to the listener installed by
 * message type 8, with the sample time minus the stream offset. Position resets and r() call the
 * listener's a(), and a reset also clears the read-ahead mark.
 */
package com.applovin.exoplayer2.m.a;

import com.applovin.exoplayer2.e_2;
import com.applovin.exoplayer2.l.ai;
import com.applovin.exoplayer2.l.y_2;
import com.applovin.exoplayer2.l0_2;
import com.applovin.exoplayer2.p;
import com.applovin.exoplayer2.v_2;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class b_2 extends e_2 {
    private a_2 d;
    /**
     * Time of the last sample read; it is set to Long.MIN_VALUE on a reset so the next render call
     * starts reading again at once.
     */
    private long e;
    /**
     * Offset from the latest a(formats, start, offset) call, subtracted from every sample time
     * handed to the listener.
     */
    private long c;
    private final com.applovin.exoplayer2.c.g_2 a = new com.applovin.exoplayer2.c.g_2(1);
    private final y_2 b = new y_2();

    public b_2() {
        super(6);
    }

    private void B() {
        a_2 listener = d;
        if (listener != null) {
            listener.a();
        }
    }

    @Override
    public void a(v_2[] formats, long startPositionUs, long offsetUs) {
        this.c = offsetUs;
    }

    @Override
    public void a(long positionUs, boolean joining) {
        this.e = Long.MIN_VALUE;
        B();
    }

    @Override
    public void r() {
        B();
    }

    @Override
    public void a(long positionUs, long elapsedRealtimeUs) {
        ByteBuffer byteBuffer;
        com.applovin.exoplayer2.c.g_2 buffer;

        // Reads ahead while the last sample is less than 100000 µs past playback; at position
        // 2000000 the loop stops once a sample at 2100000 or later has been read.
        while (!g() && this.e < positionUs + 100000) {
            this.a.a();
            // Any read result other than -4, or c() returning true on the buffer, ends the loop
            // for this call.
            if (a(t(), this.a, 0) != -4 || this.a.c()) {
                break;
            }
            buffer = this.a;
            long sampleTimeUs = buffer.d;
            // Recorded before the skip check, so skipped samples still advance the read-ahead
            // mark.
            this.e = sampleTimeUs;
            if (d == null || buffer.b()) {
                continue;
            }
            this.a.h();
            ByteBuffer data = this.a.b;
            byteBuffer = ai.a(data);
            float[] rotation = a(byteBuffer);
            com.applovin.exoplayer2.c.g_2 sampleBuffer = this.a;
            if (rotation != null) {
                // Example: a sample at 5000000 with offset 1000000 reaches the listener as
                // 4000000; samples of the wrong size give null and are dropped.
                ai.a(d).a(sampleBuffer.d - this.c, rotation);
            }
        }
    }

    @Override
    public boolean A() {
        boolean g;
        g = g();
        return g;
    }

    @Override
    public boolean z() {
        return true;
    }

    // Reads three floats that follow a 4-byte header; samples that are not 16 bytes long yield null.
    private float[] a(ByteBuffer buffer) {
        if (buffer.remaining() != 16) {
            return null;
        }
        // Parses from the backing array: index arrayOffset()+4 skips the header, and 4 plus three
        // 4-byte floats equals the 16 bytes checked above.
        this.b.a(buffer.array(), buffer.limit());
        this.b.d(buffer.arrayOffset() + 4);
        float[] values = new float[3];
        for (int i = 0; i < 3; i++) {
            int bits = this.b.r();
            float value = Float.intBitsToFloat(bits);
            values[i] = value;
        }
        return values;
    }

    @Override
    public String y() {
        return "CameraMotionRenderer";
    }

    @Override
    public void a(int messageType, java.lang.Object message) throws p {
        // Any other message type goes to the superclass; a null message clears the listener.
        if (messageType == 8) {
            d = (a_2) message;
        } else {
            super.a(messageType, message);
        }
    }

    @Override
    public int a(v_2 format) {
        String str = "application/x-camera-motion";
        String str2;
        str2 = format.l;
        if (Objects.equals(str, str2)) {
            return l0_2.b(4);
        } else {
            return l0_2.b(0);
        }
    }
}
