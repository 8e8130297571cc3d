// Stand-in for Facebook SDK: the crash shield; it never disables a class here.
package b4;

public final class a_2 {
    public static boolean b(Object owner) {
        return false;
    }

    public static void a(Object owner, Throwable error) {
    }
}
