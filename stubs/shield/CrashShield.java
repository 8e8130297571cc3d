// Stand-in for Facebook SDK: the crash shield; it never disables a class here.
package shield;

public final class CrashShield {
    public static boolean isCrashing(Object owner) {
        // Always false, and handle records nothing; the Facebook SDK's crash shield instead
        // reports an object as crashing once a throwable has been handled for it.
        return false;
    }

    public static void handle(Object owner, Throwable error) {
    }
}
