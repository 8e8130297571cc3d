// Stand-in for InMobi SDK: ad internals the merged dispatchers call; no ads are loaded.
package com.inmobi.media;

public class if__2 {
    public final Exception a;

    public if__2(Exception error) {
        this.a = error;
    }
}
