// Stand-in for Glide: hands out request managers for a context.
package com.bumptech.glide.manager;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class RequestManagerRetriever {
    private final Glide glide;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    public RequestManager get(Context context) {
        return new RequestManager(glide, context);
    }

    /**
     * Each call gives a new manager, unlike Glide, which keeps one per activity.
     */
    public RequestManager get(Activity activity) {
        return new RequestManager(glide, activity);
    }
}
