// Stand-in for Glide: starts image loads for one context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {
    public final Glide glide;
    public final Glide c;
    public final Context context;
    public final Context d;

    public RequestManager(Glide glide, Context context) {
        this.glide = this.c = glide;
        this.context = this.d = context;
    }

    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<>(glide, this, Drawable.class, context).D(model);
    }

    /** load(String). */
    public RequestBuilder<Drawable> j(String url) {
        return load(url);
    }
}
