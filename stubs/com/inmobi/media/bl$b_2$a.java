// Stand-in for InMobi SDK: ad internals the merged dispatchers call; no ads are loaded.
package com.inmobi.media;

import android.webkit.WebView;

public final class bl$b_2$a {
    public static void b(WebView view) {
    }
}
