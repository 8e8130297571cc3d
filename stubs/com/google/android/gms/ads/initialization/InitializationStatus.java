// Stand-in for Google Mobile Ads: the state of the ad adapters after start-up.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
