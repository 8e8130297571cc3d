/*
 * Creates one single-thread executor on first use, so every task given to worker runs one at a
 * time on the same thread.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The app's background worker: one daemon thread, so requests go out in the order started. */
public final class AppExecutors {

    private static AppExecutors instance;

    public final Executor worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AppWorker");
        // The daemon flag lets the process end without waiting for queued tasks.
        thread.setDaemon(true);
        return thread;
    });

    /**
     * synchronized, so two threads asking at the same moment cannot create two executors.
     */
    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }
}
