// Stand-in for a minified library helper (name a0_2): lists the audio devices.
package androidx.appcompat.widget;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public final class a0_2 {
    private a0_2() {
    }

    public static AudioDeviceInfo[] l(AudioManager audioManager) {
        return audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
    }
}
