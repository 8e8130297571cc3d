// Stand-in for Firebase concurrency: an executor wrapper.
package executors;

import java.util.concurrent.Executor;

public class WrappedExecutor {
    public Executor executor;
}
