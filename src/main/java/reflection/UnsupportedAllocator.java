package reflection;

/**
 * Allocator that fails for every type.
 */
public final class UnsupportedAllocator extends InstanceAllocator {

    /**
     * Throws for every type. A null type gives the message "Cannot allocate null".
     */
    @Override
    public final <T> T allocate(Class<T> type) {
        throw new UnsupportedOperationException("Cannot allocate " + type);
    }
}
