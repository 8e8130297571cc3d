// Stand-in for InMobi SDK: ad internals the merged dispatchers call; no ads are loaded.
package com.inmobi.media;

public class n_2 {
    public static void k(n_2 owner) {
    }
}
