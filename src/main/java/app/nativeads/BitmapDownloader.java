package app.nativeads;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Runs on a pool thread so the caller can stop waiting on a slow download.
 */
public final class BitmapDownloader implements Callable<Drawable> {
    public final URL url;

    public BitmapDownloader(URL url) {
        this.url = url;
    }

    /**
     * If the data cannot be decoded, decodeStream returns null and setDensity throws. The caller
     * sees that as an ExecutionException.
     */
    @Override
    public final Drawable call() throws Exception {
        // Download the ad image as a Bitmap
        Bitmap bitmap;
        try (InputStream stream = FirebasePerfUrlConnection.openStream(this.url)) {
            bitmap = BitmapFactory.decodeStream(stream);
        }
        bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT); // Mark the bitmap as mdpi so it is scaled to the screen density

        // Create BitmapDrawable using result from Bitmap
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
