/*
 * Holds a native ad's icon and images for Google Mobile Ads, plus the load callback and the holder
 * that keeps its result.
 */
package app.nativeads;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

import java.util.List;

/**
 * The native ad's assets as Google Mobile Ads reads them, and the callback that hears how loading ended.
 */
public final class NativeAdMapper {
    public MediationAdLoadCallback<NativeAdMapper, Object> loadCallback;
    /** The ad that keeps the callback handed back by a successful load. */
    public NativeAdHolder callbackHolder;
    public NativeImage icon;
    /**
     * The list reference is stored as given, so later changes to that list show here.
     */
    public List<NativeImage> images;

    public void setIcon(NativeImage icon) {
        this.icon = icon;
    }

    public void setImages(List<NativeImage> images) {
        this.images = images;
    }
}
