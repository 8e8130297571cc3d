// Stand-in for Facebook SDK: on-device event processing; not available here.
package ondevice;

public final class OnDeviceProcessing {
    public static boolean isAvailable() {
        return false;
    }
}
