// Stand-in for Google Mobile Ads: an interstitial; each load gets, on the main thread, a plain full-screen ad (a dark
// page with a Close button); an ad shows once, and showing it again or over a finishing activity fails.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Never fails and ignores the ad unit id and request; the SDK can report onAdFailedToLoad,
        // for instance when it has no ad to serve.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new Plain()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    private static final class Plain extends InterstitialAd {
        private FullScreenContentCallback callback = new FullScreenContentCallback() {
        };
        private boolean shown;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            if (shown || activity.isFinishing()) {
                callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad can't be shown.", "com.google.android.gms.ads"));
                return;
            }
            shown = true;
            Dialog page = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            Button close = new Button(activity);
            close.setText("Close");
            close.setOnClickListener(view -> page.dismiss());
            page.setContentView(close);
            page.setOnDismissListener(dialog -> callback.onAdDismissedFullScreenContent());
            page.show();
            callback.onAdShowedFullScreenContent();
        }
    }
}
