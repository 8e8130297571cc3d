// Stand-in for the Facebook SDK's collection helper: null-safe membership test.
package app.collections;

import java.util.Collection;

public final class CollectionUtils {
    public static <T> boolean contains(Collection<T> collection, T value) {
        return collection != null && collection.contains(value);
    }
}
