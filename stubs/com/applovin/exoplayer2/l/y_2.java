// Stand-in for AppLovin's bundled ExoPlayer: a parsable byte array.
package com.applovin.exoplayer2.l;

public class y_2 {
    private byte[] data = new byte[0];
    private int position;

    public void a(byte[] data, int limit) {
        this.data = data;
        this.position = 0;
    }

    public void d(int position) {
        this.position = position;
    }

    /** Reads a little-endian int. */
    public int r() {
        int value = (data[position] & 0xFF) | (data[position + 1] & 0xFF) << 8
                | (data[position + 2] & 0xFF) << 16 | (data[position + 3] & 0xFF) << 24;
        position += 4;
        return value;
    }
}
