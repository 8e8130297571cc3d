// Stand-in for an R8 outline: int-enum equality.
package t;

public final class g_2 {
    public static boolean a(int value, int other) {
        return value == other;
    }
}
