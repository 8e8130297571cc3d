// Stand-in for InMobi SDK: ad internals the merged dispatchers call; no ads are loaded.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class aj {
    public static void z(aj ad, AdMetaInfo info) {
    }

    public static void x(aj ad, AdMetaInfo info) {
    }
}
