// Stand-in for Glide: DrawableTransitionOptions; images appear at once.
package com.bumptech.glide.load.resource.drawable;

public final class DrawableTransitionOptions {
    public static DrawableTransitionOptions withCrossFade() {
        return new DrawableTransitionOptions();
    }
}
