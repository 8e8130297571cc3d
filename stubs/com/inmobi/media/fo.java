// Stand-in for InMobi SDK: ad internals the merged dispatchers call; no ads are loaded.
package com.inmobi.media;

import android.view.ViewGroup;

public class fo {
    public static void b(fo owner, fq view, ViewGroup parent) {
    }
}
