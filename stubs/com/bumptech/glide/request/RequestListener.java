// Stand-in for Glide: told when a load has finished or failed.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.GlideException;

public interface RequestListener<R> {
    void onResourceReady(R resource);

    void onLoadFailed(GlideException exception);
}
