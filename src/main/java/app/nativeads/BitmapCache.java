/*
 * Maps URL text to drawables in an unbounded HashMap. put replaces any drawable already stored
 * under the same key.
 */
package app.nativeads;

import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Downloaded ad images, keyed by their URL text.
 */
public final class BitmapCache {
    public final Map<String, Drawable> drawables = new HashMap<>();

    public void put(String key, Drawable drawable) {
        drawables.put(key, drawable);
    }
}
