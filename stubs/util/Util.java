// Stand-in for the date-time library's (ThreeTen) internal Jdk8Methods helpers: floor division and null checks.
package util;

public final class Util {
    public static long floorDiv(long a, long b) {
        return Math.floorDiv(a, b);
    }

    public static <T> T requireNonNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }
}
