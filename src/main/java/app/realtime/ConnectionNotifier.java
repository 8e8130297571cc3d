/*
 * Shows a toast when the connection changes, driven by ConnectionChangeEvent posts on the default
 * EventBus and handled on the main thread. Silent events produce no toast, and neither does a
 * missing or launch-suppressed App. Otherwise any toast still showing is cancelled first. Then a
 * success toast appears for a connection, an error toast for a disconnect, and nothing for a
 * DENIED disconnect.
 */
package app.realtime;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.App;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.events.ConnectionChangeEvent;
import app.toast.StyledToast;

import org.greenrobot.eventbus.ThreadMode;

public final class ConnectionNotifier {

    // region Properties

    @Nullable
    public StyledToast currentToast;

    // endregion

    // region Lifecycle

    public ConnectionNotifier() {
        // Registering in the constructor means each new instance starts receiving events.
        // SocketClient creates one per client and does not keep a reference to it.
        EventBus.getDefault().register(this);
    }

    // endregion

    // region Event Bus

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onConnectionChangeEvent(@NonNull ConnectionChangeEvent event) {
        if (event.silent) {
            return;
        }

        App appContext = App.getInstance();
        if ((appContext == null) || appContext.suppressLaunch) {
            return;
        }

        // Cancelling the previous toast keeps rapid connect and disconnect changes from stacking
        // toasts on screen.
        if (currentToast != null) {
            Toast toast = currentToast.toast;
            if (toast != null) {
                toast.cancel();
            }
        }

        if (event.connected) { // Connected
            String message = appContext.getString(R.string.connection_restored);
            currentToast = new StyledToast(1, R.style.Toast_Success, appContext, message);

        } else if (!ConnectionReason.DENIED.equals(event.reason)) { // Disconnected not denied
            // willReconnect picks between the temporary-loss and the permanent-loss wording.
            String message = appContext.getString(
                    event.willReconnect ? R.string.connection_lost_temp : R.string.connection_lost
            );

            currentToast = new StyledToast(1, R.style.Toast_Error, appContext, message);
        } else {
            // This is a DENIED disconnect. The old toast was already cancelled above, but
            // currentToast still points at it.
            return;
        }

        currentToast.show();
    }

    // endregion

}
