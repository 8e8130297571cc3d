// Stand-in for InMobi SDK: ad internals the merged dispatchers call; no ads are loaded.
package com.inmobi.media;

import java.lang.ref.WeakReference;

public final class af_2$g {
    public static void d(af_2 ad, WeakReference reference) {
    }
}
