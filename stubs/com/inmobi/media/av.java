// Stand-in for InMobi SDK: ad internals the merged dispatchers call; no ads are loaded.
package com.inmobi.media;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.Map;

public class av {
    public static void t(av ad, AdMetaInfo info) {
    }

    public static void n(av ad, Map values) {
    }

    public static void u(av ad, String value) {
    }

    public static void r(av ad) {
    }

    public static void p(av ad, InMobiAdRequestStatus status) {
    }
}
