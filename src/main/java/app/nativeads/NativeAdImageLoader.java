/*
 * Loads the icon for a native ad on a background thread. It reuses a cached Drawable when one
 * exists, and otherwise downloads it through BitmapDownloader on a separate executor with a
 * 10-second limit. The result comes back as a map under "icon_key", or null after a timeout or
 * download failure. On the main thread, onPostExecute gives the holder's mapper the icon and a
 * transparent placeholder image. It then reports success or error 109 to the mapper's load
 * callback.
 */
package app.nativeads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import app.mediation.AdErrorFactory;
import app.util.Logs;

import com.google.ads.mediation.inmobi.InMobiMediationAdapter;
import com.google.android.gms.ads.AdError;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NativeAdImageLoader extends AsyncTask<Object, Void, Object> {

    public interface ImageLoadListener {
    }

    /**
     * Always the NativeAdHolder passed to the constructor; onPostExecute casts it back to reach
     * the holder's mapper.
     */
    public final ImageLoadListener listener;
    public final BitmapCache bitmapCache = new BitmapCache();

    public NativeAdImageLoader(NativeAdHolder holder) {
        this.listener = holder;
    }

    @Override
    public final Object doInBackground(Object[] objects) {
        BitmapCache bitmapCache = this.bitmapCache;
        // objects[0] must be a HashMap whose "icon_key" holds the icon's URL; the same value
        // serves as download address and, through String.valueOf, as cache key.
        HashMap input = (HashMap) objects[0];
        ExecutorService executorService = Executors.newCachedThreadPool();
        HashMap output = null;

        try {
            // If we previously downloaded this image, reuse it from the cache
            String iconKey = String.valueOf(input.get("icon_key"));
            Map<String, Drawable> drawables = bitmapCache.drawables;
            Drawable cachedDrawable;
            try {
                if (drawables.containsKey(iconKey)) {
                    cachedDrawable = drawables.get(iconKey);
                } else {
                    cachedDrawable = null;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                cachedDrawable = null;
            }

            Drawable iconDrawable;
            if (cachedDrawable != null) {
                // If this Drawable is in the cache, reuse it
                String cachedKey = String.valueOf(input.get("icon_key"));
                Map<String, Drawable> cachedDrawables = bitmapCache.drawables;
                try {
                    if (cachedDrawables.containsKey(cachedKey)) {
                        iconDrawable = cachedDrawables.get(cachedKey);
                    } else {
                        iconDrawable = null;
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    iconDrawable = null;
                }
            } else {
                /*
                    Download the icon async in a separate thread so we can timeout the request.
                    AsyncTask already runs asynchronously, just not in parallel, however we need
                    this async thread so we can timeout the request.
                 */
                URL url = (URL) input.get("icon_key");
                // get throws TimeoutException after 10 seconds. Any exception inside
                // BitmapDownloader, such as a null Bitmap from an undecodable image, arrives
                // wrapped in ExecutionException. Either way output stays null.
                iconDrawable = executorService.submit(new BitmapDownloader(url))
                        .get(10, TimeUnit.SECONDS); //Timeout thread after 10 seconds

                // Store image in cache
                bitmapCache.put(String.valueOf(input.get("icon_key")), iconDrawable);
            }

            HashMap results = new HashMap();
            results.put("icon_key", iconDrawable);
            // output is assigned last, so any caught exception above leaves it null and
            // onPostExecute takes its failure branch.
            output = results;
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            e.printStackTrace();
        } finally {
            // Stops a download that is still running after the timeout.
            executorService.shutdownNow();
        }
        return output;
    }

    @Override
    public final void onPostExecute(Object loadedImageResults) {
        // Runs on the main thread with doInBackground's return value, which is null after a
        // timeout or download failure.
        HashMap hashMap = (HashMap) loadedImageResults;
        super.onPostExecute(hashMap);

        AdError adError;
        if (hashMap != null) {
            NativeAdHolder holder = (NativeAdHolder) this.listener;

            Drawable drawable = (Drawable) hashMap.get("icon_key");
            // Set the image to the NativeAdMapper
            holder.mapper.setIcon(new NativeImage(drawable, holder.imageUri));

            // Use an empty transparent drawable as the image asset
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            NativeImage nativeImage = new NativeImage(colorDrawable, null);
            ArrayList nativeImages = new ArrayList<>();
            nativeImages.add(nativeImage);
            // The images list always holds a single transparent placeholder, never the downloaded
            // icon.
            holder.mapper.setImages(nativeImages);

            NativeAdMapper mapper = holder.mapper;
            // Success needs both a drawable and a registered callback; the value onSuccess returns
            // is stored on callbackHolder.
            if (drawable != null && mapper.loadCallback != null) {
                mapper.callbackHolder.callback = mapper.loadCallback.onSuccess(mapper);
            } else {
                // Every image failure uses error code 109; without a registered callback the error
                // is only logged.
                adError = AdErrorFactory.create(109, "InMobi SDK failed to download native ad image assets.");
                Logs.error(InMobiMediationAdapter.TAG, adError.toString());
                if (mapper.loadCallback != null) {
                    mapper.loadCallback.onFailure(adError);
                }
            }
        } else {
            NativeAdHolder holder = (NativeAdHolder) this.listener;

            // A null result from doInBackground produces the same error as a null drawable above.
            adError = AdErrorFactory.create(109, "InMobi SDK failed to download native ad image assets.");
            Logs.error(InMobiMediationAdapter.TAG, adError.toString());
            if (holder.mapper.loadCallback != null) {
                holder.mapper.loadCallback.onFailure(adError);
            }
        }
    }
}
