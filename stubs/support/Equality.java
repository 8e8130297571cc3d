// Stand-in for Kotlin's Intrinsics: equality.
package support;

public final class Equality {
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
