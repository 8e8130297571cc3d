/*
 * Only a UI_HIDDEN trim signal arms the background timer, and only when none is pending. The task
 * runs on the timer's own thread, so the event is posted and the socket closed off the main
 * thread, and EventBus subscribers in posting mode run there too.
 */
package util;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.galvilio.globalis.App;

import java.util.Timer;
import java.util.TimerTask;

import app.events.ForegroundEvent;
import app.realtime.ConnectionReason;
import app.realtime.SocketClient;

import org.greenrobot.eventbus.EventBus;

/**
 * Background detection. When the app's UI is hidden a timer starts; if no activity starts within
 * a minute (BaseActivity.onStart cancels it), a ForegroundEvent{visible=false} is posted and the
 * socket is closed on request. The next resumed activity connects again.
 */
public final class AppLifecycleCallbacks implements ComponentCallbacks2 {
    private static final long BACKGROUND_DELAY = 60000L;

    public static AppLifecycleCallbacks instance;

    public App app;
    public Timer timer;

    @Override
    public void onTrimMemory(int level) {
        // Other trim levels signal memory pressure and are ignored; an armed timer is kept rather
        // than replaced, so the minute counts from the first signal.
        if (level != TRIM_MEMORY_UI_HIDDEN || timer != null) {
            return;
        }
        timer = new Timer("BackgroundTimer", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cleared before posting so the next UI_HIDDEN can arm a fresh timer.
                timer = null;
                ForegroundEvent event = new ForegroundEvent();
                event.visible = false;
                EventBus.getDefault().post(event);
                SocketClient.getInstance().disconnect(ConnectionReason.REQUESTED, null);
            }
        }, BACKGROUND_DELAY);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
