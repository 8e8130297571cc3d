// Stand-in for InMobi SDK: ad internals the merged dispatchers call; no ads are loaded.
package com.inmobi.media;

public class dc_2 {
    public static void h(dc_2 owner, cn value) {
    }
}
