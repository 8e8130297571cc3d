package reflection;

import java.lang.reflect.Method;

/**
 * Allocates instances by invoking a method on a receiver with the requested type.
 */
public final class ReceiverMethodAllocator extends InstanceAllocator {

    public final Method method;
    public final Object receiver;

    public ReceiverMethodAllocator(final Method method, final Object receiver) {
        this.method = method;
        this.receiver = receiver;
    }

    /**
     * Invokes method on receiver with the requested Class as its only argument, after
     * checkInstantiable has seen that type.
     */
    @Override
    public final <T> T allocate(final Class<T> type) throws Exception {
        checkInstantiable(type);
        return (T) method.invoke(receiver, type);
    }

}
