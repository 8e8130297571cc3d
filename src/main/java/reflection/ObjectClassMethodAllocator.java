package reflection;

import java.lang.reflect.Method;

/**
 * Allocates instances by invoking a static method with the requested type and {@code Object.class}.
 */
public final class ObjectClassMethodAllocator extends InstanceAllocator {

    public final Method method;

    public ObjectClassMethodAllocator(final Method method) {
        this.method = method;
    }

    /**
     * Static invoke with a null receiver. The second argument is always Object.class, after the
     * requested type.
     */
    @Override
    public final <T> T allocate(final Class<T> type) throws Exception {
        checkInstantiable(type);
        return (T) method.invoke(null, type, Object.class);
    }

}
