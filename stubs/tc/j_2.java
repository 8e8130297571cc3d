// Stand-in for Kotlin's Intrinsics: the parameter null check.
package tc;

public final class j_2 {
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
