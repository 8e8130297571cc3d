// Stand-in for InMobi SDK: ad internals the merged dispatchers call; no ads are loaded.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class ao {
    public static void x(ao ad, AdMetaInfo info) {
    }

    public static void z(ao ad, AdMetaInfo info) {
    }

    public static void y(ao ad) {
    }
}
