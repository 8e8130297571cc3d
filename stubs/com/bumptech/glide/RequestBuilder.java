// Stand-in for Glide: one image load. A resource id or a local file or content Uri is decoded; a web address
// shows a plain grey placeholder, since nothing is fetched. The result is set on the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

import d3.g_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import request.ImageRequestOptions;
import request.RequestListener;
import transition.ImageTransitions;

public class RequestBuilder<T> {
    private final Context context;
    private final List<RequestListener<T>> listeners = new ArrayList<>();
    private Object model;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<T> resourceClass, Context context) {
        this.context = context;
    }

    /** load(Object). */
    public RequestBuilder<T> D(Object model) {
        this.model = model;
        return this;
    }

    /** Applies the theme of a resource model's package; resources here come from the app's own. */
    public RequestBuilder<T> x(RequestBuilder<T> builder) {
        return builder;
    }

    /** addListener. */
    public RequestBuilder<T> C(RequestListener<T> listener) {
        listeners.add(listener);
        return this;
    }

    public RequestBuilder<T> transition(ImageTransitions transition) {
        return this;
    }

    /** transition; images appear at once here. */
    public RequestBuilder<T> F(ImageTransitions transition) {
        return this;
    }

    public RequestBuilder<T> apply(ImageRequestOptions options) {
        return this;
    }

    /** apply. */
    public RequestBuilder<T> w(g_2 options) {
        return apply(options);
    }

    /** dontAnimate; images appear at once here. */
    public RequestBuilder<T> i() {
        return this;
    }

    /** into(ImageView). */
    public void A(ImageView view) {
        into(view);
    }

    @SuppressWarnings("unchecked")
    public void into(ImageView view) {
        Object model = this.model;
        new Handler(Looper.getMainLooper()).post(() -> {
            Drawable drawable;
            try {
                drawable = decode(model);
            } catch (Exception e) {
                for (RequestListener<T> listener : listeners) {
                    listener.onLoadFailed(new GlideException("Failed to load " + model, e));
                }
                return;
            }
            view.setImageDrawable(drawable);
            for (RequestListener<T> listener : listeners) {
                listener.onResourceReady((T) drawable);
            }
        });
    }

    private Drawable decode(Object model) throws Exception {
        if (model instanceof Integer) {
            return context.getDrawable((Integer) model);
        }
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(String.valueOf(model));
        if (model == null) {
            throw new IllegalArgumentException("Received null model");
        }
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            Bitmap placeholder = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            placeholder.eraseColor(0xFFBDBDBD);
            return new BitmapDrawable(context.getResources(), placeholder);
        }
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new java.io.File(String.valueOf(model)));
        }
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("Not an image: " + uri);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
