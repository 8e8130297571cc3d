// Stand-in for InMobi SDK: ad internals the merged dispatchers call; no ads are loaded.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;

public class as {
    public static void K(as ad, AdMetaInfo info) {
    }
}
