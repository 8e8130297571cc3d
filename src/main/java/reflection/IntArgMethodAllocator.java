package reflection;

import java.lang.reflect.Method;

/**
 * Allocates instances by invoking a static method with the requested type and a fixed int argument.
 */
public final class IntArgMethodAllocator extends InstanceAllocator {

    public final Method method;
    public final int value;

    public IntArgMethodAllocator(final int value, final Method method) {
        this.method = method;
        this.value = value;
    }

    /**
     * Static invoke with a null receiver. The arguments are the requested Class, then the fixed
     * value, so method must take them in that order.
     */
    @Override
    public final <T> T allocate(final Class<T> type) throws Exception {
        checkInstantiable(type);
        return (T) method.invoke(null, type, value);
    }
}
