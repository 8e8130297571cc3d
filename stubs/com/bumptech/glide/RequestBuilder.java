// Stand-in for Glide: one image load. A resource id, a local file or content Uri or a data URL is decoded; a web address is
// fetched off the main thread, and a plain grey placeholder shows where that fails. The result is set on the main
// thread, on a view whose latest load this still is.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;


import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;


public class RequestBuilder<T> {
    /** The latest load of each view; an earlier one that ends later is dropped, as on a recycled list row. */
    private static final Map<ImageView, RequestBuilder<?>> TARGETS = new WeakHashMap<>();
    private final Context context;
    private final List<RequestListener<T>> listeners = new ArrayList<>();
    private Object model;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<T> resourceClass, Context context) {
        this.context = context;
    }

    /** Loads the given model (resource id, file, Uri or URL). */
    public RequestBuilder<T> loadGeneric(Object model) {
        this.model = model;
        return this;
    }

    /** Applies the theme of a resource model's package; resources here come from the app's own. */
    public RequestBuilder<T> applyResourceThemeAndSignature(RequestBuilder<T> builder) {
        return builder;
    }

    public RequestBuilder<T> addListener(RequestListener<T> listener) {
        listeners.add(listener);
        return this;
    }

    /** Images appear at once here. */
    public RequestBuilder<T> transition(DrawableTransitionOptions transition) {
        return this;
    }

    /**
     * Options such as a circle crop are ignored here, unlike Glide, which applies their
     * transformations to the loaded image.
     */
    public RequestBuilder<T> apply(RequestOptions options) {
        return this;
    }

    /** Images appear at once here. */
    public RequestBuilder<T> dontAnimate() {
        return this;
    }

    /**
     * Unlike Glide, no main-thread check is made and nothing is cached, so each call decodes or
     * fetches the image again.
     */
    public void into(ImageView view) {
        Object model = this.model;
        Handler main = new Handler(Looper.getMainLooper());
        TARGETS.put(view, this);
        if (!(model instanceof String || model instanceof Uri) || !String.valueOf(model).matches("(?i)https?:.*")) {
            main.post(() -> load(view, model));
            return;
        }
        Thread fetch = new Thread(() -> {
            try (InputStream in = new URL(String.valueOf(model)).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IllegalArgumentException("Not an image: " + model);
                }
                main.post(() -> show(view, new BitmapDrawable(context.getResources(), bitmap)));
            } catch (Exception e) {
                main.post(() -> {
                    // A grey placeholder is set after a failed fetch even though none was asked
                    // for, unlike Glide, which shows only an error or placeholder drawable that
                    // was set.
                    Bitmap placeholder = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                    placeholder.eraseColor(0xFFBDBDBD);
                    if (TARGETS.get(view) == this) {
                        view.setImageDrawable(new BitmapDrawable(context.getResources(), placeholder));
                    }
                    failed(model, e);
                });
            }
        }, "image-load");
        fetch.setDaemon(true);
        fetch.start();
    }

    private void load(ImageView view, Object model) {
        Drawable drawable;
        try {
            drawable = decode(model);
        } catch (Exception e) {
            failed(model, e);
            return;
        }
        show(view, drawable);
    }

    @SuppressWarnings("unchecked")
    private void show(ImageView view, Drawable drawable) {
        if (TARGETS.get(view) != this) {
            return;
        }
        view.setImageDrawable(drawable);
        // Listeners here return nothing and cannot consume the event, unlike Glide, where a
        // listener returning true keeps the view from being set.
        for (RequestListener<T> listener : listeners) {
            listener.onResourceReady((T) drawable);
        }
    }

    private void failed(Object model, Exception e) {
        for (RequestListener<T> listener : listeners) {
            listener.onLoadFailed(new GlideException("Failed to load " + model, e));
        }
    }

    private Drawable decode(Object model) throws Exception {
        if (model instanceof Integer) {
            return context.getDrawable((Integer) model);
        }
        Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(String.valueOf(model));
        if (model == null) {
            throw new IllegalArgumentException("Received null model");
        }
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new java.io.File(String.valueOf(model)));
        }
        Bitmap bitmap;
        if ("data".equals(uri.getScheme())) {
            String data = String.valueOf(model);
            byte[] bytes = Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } else {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
        }
        if (bitmap == null) {
            throw new IllegalArgumentException("Not an image: " + uri);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
