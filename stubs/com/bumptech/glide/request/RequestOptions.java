// Stand-in for Glide: RequestOptions; images are shown as loaded, so the options change nothing.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public class RequestOptions {
    public RequestOptions transform(DownsampleStrategy strategy, CircleCrop transformation) {
        return this;
    }

    public RequestOptions autoClone() {
        return this;
    }

    /**
     * Returns the options unlocked, unlike Glide, where later changes to locked options throw
     * unless auto-clone is on.
     */
    public RequestOptions lock() {
        return this;
    }
}
