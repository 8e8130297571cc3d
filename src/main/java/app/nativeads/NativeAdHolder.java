package app.nativeads;

import android.net.Uri;

/**
 * One native ad being loaded: its mapper, the icon's source and, once loaded, the ad callback.
 */
public final class NativeAdHolder implements NativeAdImageLoader.ImageLoadListener {
    public final NativeAdMapper mapper;
    public final Uri imageUri;
    public Object callback;

    public NativeAdHolder(NativeAdMapper mapper, Uri imageUri) {
        this.mapper = mapper;
        this.imageUri = imageUri;
        mapper.callbackHolder = this;
    }
}
