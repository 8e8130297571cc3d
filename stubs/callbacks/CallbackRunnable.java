// Stand-in for AppLovin's bundled ExoPlayer: the posted audio sink error event (minified name).
package callbacks;

import com.applovin.exoplayer2.helpers.g_2;

public final class CallbackRunnable implements Runnable {
    private final g_2.a_2 dispatcher;
    private final Exception error;

    public CallbackRunnable(int kind, Object dispatcher, Object error) {
        this.dispatcher = (g_2.a_2) dispatcher;
        this.error = (Exception) error;
    }

    @Override
    public void run() {
        g_2.a_2.d(dispatcher, error);
    }
}
