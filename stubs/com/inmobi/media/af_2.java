// Stand-in for InMobi SDK: ad internals the merged dispatchers call; no ads are loaded.
package com.inmobi.media;

import android.content.Context;

public class af_2 {
    public static void q(Context context, af_2 ad) {
    }

    public static void o(af_2 ad, ii unit) {
    }

    public static void n(af_2 ad, q_2 response) {
    }

    public static final class e {
        public static void c(ce_2 state, af_2 ad) {
        }
    }
}
