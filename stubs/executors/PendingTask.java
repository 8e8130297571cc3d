// Stand-in for Firebase concurrency: a task with its completion.
package executors;

public final class PendingTask {
    public interface Completion extends TaskRunner.Callback, TaskRunner.ErrorCallback {
    }
}
