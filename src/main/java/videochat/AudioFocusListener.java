/*
 * The focus change is logged as its raw code, positive for a gain and negative for a loss, and
 * nothing else reacts to it.
 */
package videochat;

import android.media.AudioManager;

import timber.log.Timber;

/** Logs the call's audio focus changes; the call keeps playing either way. */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public void onAudioFocusChange(int focusChange) {
        Timber.Forest.d("onAudioFocusChange: %s", focusChange);
    }
}
