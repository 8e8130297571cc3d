// Stand-in for a minified library executor holder (name q_2): field c runs work on one background thread.
package f;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class q_2 {
    private static q_2 instance;

    public final Executor c = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "q_2-background");
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized q_2 a() {
        if (instance == null) instance = new q_2();
        return instance;
    }
}
