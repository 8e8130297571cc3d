/*
 * Plain holder for one native ad. Its fields start null and are set by direct assignment.
 */
package app.nativeads;

import android.net.Uri;

/**
 * One native ad being loaded: its mapper, the icon's source and, once loaded, the ad callback.
 */
public final class NativeAdHolder implements NativeAdImageLoader.ImageLoadListener {
    public NativeAdMapper mapper;
    public Uri imageUri;
    public Object callback;
}
