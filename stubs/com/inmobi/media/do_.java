// Stand-in for InMobi SDK: ad internals the merged dispatchers call; no ads are loaded.
package com.inmobi.media;

import java.util.Map;

public final class do_ {
    public static void e(Map values) {
    }
}
