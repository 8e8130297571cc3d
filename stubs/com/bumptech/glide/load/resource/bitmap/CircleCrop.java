// Stand-in for Glide: the circle crop transformation.
package com.bumptech.glide.load.resource.bitmap;

public final class CircleCrop {
}
