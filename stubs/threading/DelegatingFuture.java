// Stand-in for Firebase concurrency: a future completed by a delegate.
package threading;

import futures.BaseFuture;

public class DelegatingFuture extends BaseFuture {
    public interface Completer {
    }

    public static final class DefaultCompleter implements Completer {
        public DelegatingFuture owner;

        public void setException(Exception e) {
            owner.fail(e);
        }
    }
}
