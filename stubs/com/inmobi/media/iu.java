// Stand-in for InMobi SDK: ad internals the merged dispatchers call; no ads are loaded.
package com.inmobi.media;

import android.content.Context;

public final class iu {
    public static void i(Context context) {
    }
}
