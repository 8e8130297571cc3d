// Stand-in for Facebook SDK: an on-device processing task; it does nothing here.
package ondevice;

import android.content.Context;

public final class OnDeviceTask implements Runnable {
    public OnDeviceTask(int kind, Context context, String preferencesName, String applicationId) {
    }

    @Override
    public void run() {
    }
}
