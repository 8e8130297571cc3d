/*
 * Receives the ad SDK's start-up callback; the status with its per-adapter results is ignored and
 * only a line goes to the Timber log.
 */
package config;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import timber.log.Timber;

/** Told by the ad SDK that it has started; the app only logs it. */
public final class AdsInitializationListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Timber.Forest.i("Mobile ads initialized");
    }
}
