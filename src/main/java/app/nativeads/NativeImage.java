/*
 * Fixed pair of an ad image's drawable and its source URI, both set at construction; uri may be
 * null.
 */
package app.nativeads;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * One image asset of a native ad: the drawable and where it came from (null when it has no source).
 */
public final class NativeImage {
    public final Drawable drawable;
    public final Uri uri;

    public NativeImage(Drawable drawable, Uri uri) {
        this.drawable = drawable;
        this.uri = uri;
    }
}
