// Stand-in for Gson internals (UnsafeAllocator): makes an instance of a class without running its constructor.
package reflection;

import java.lang.reflect.Modifier;

public abstract class InstanceAllocator {
    public abstract <T> T allocate(Class<T> type) throws Exception;

    /** Interfaces and abstract classes have no instances, whatever the allocator does. */
    static void checkInstantiable(Class<?> type) {
        int modifiers = type.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + type.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + type.getName());
        }
    }
}
