// Stand-in for the InMobi adapter for Google Mobile Ads mediation: its log tag.
package com.google.ads.mediation.inmobi;

public final class InMobiMediationAdapter {
    public static final String TAG = "InMobiMediationAdapter";
}
