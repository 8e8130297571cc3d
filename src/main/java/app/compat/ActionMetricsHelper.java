/*
 * Static pass-throughs that set one value on a platform builder: the authentication-required flag
 * on a notification action, or the bytes read on playback metrics.
 */
package app.compat;

import android.app.Notification;
import android.media.metrics.PlaybackMetrics;

public final class ActionMetricsHelper {

    public static void setAuthenticationRequired(Notification.Action.Builder builder, boolean authenticationRequired) {
        builder.setAuthenticationRequired(authenticationRequired);
    }

    public static void setNetworkBytesRead(PlaybackMetrics.Builder builder, long bytesRead) {
        builder.setNetworkBytesRead(bytesRead);
    }
}
