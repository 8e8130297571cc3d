// Stand-in for Facebook SDK: the crash shield; it never disables a class here.
package safety;

public final class CrashGuard {
    public static boolean isCrashing(Object owner) {
        return false;
    }

    public static void handleThrowable(Object owner, Throwable error) {
    }
}
