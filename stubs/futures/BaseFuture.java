// Stand-in for Firebase concurrency: a settable future's value slot.
package futures;

import java.util.concurrent.atomic.AtomicReference;

public class BaseFuture {
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper atomicHelper = new AtomicHelper();

    final AtomicReference<Object> value = new AtomicReference<>();

    public static void complete(BaseFuture future) {
    }

    public void fail(Exception e) {
        atomicHelper.compareAndSetValue(this, null, e);
    }

    public static final class AtomicHelper {
        public boolean compareAndSetValue(BaseFuture future, Object expected, Object value) {
            return future.value.compareAndSet(expected, value);
        }
    }
}
