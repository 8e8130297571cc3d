// Stand-in for Firebase concurrency: task callbacks.
package executors;

public final class TaskRunner {
    public interface Callback {
    }

    public interface ErrorCallback {
        void onError(Exception e);
    }
}
