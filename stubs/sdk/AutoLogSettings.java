// Stand-in for Facebook SDK: the automatic event logging setting; it is off here.
package sdk;

public final class AutoLogSettings {
    public static boolean isEnabled() {
        return false;
    }
}
