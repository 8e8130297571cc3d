/*
 * Chooses and applies the call's audio route. The wired-headset receiver and the Bluetooth manager
 * both report into updateAudioDeviceState, which rebuilds the available set, picks a device,
 * switches Bluetooth SCO and speakerphone to match and tells audioManagerEvents. stop undoes a
 * running session and does nothing otherwise.
 */
package videochat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * Audio routing of a video chat: speakerphone, a wired headset or a Bluetooth headset. The video
 * chat session starts it; the device in use follows what is plugged in.
 */
public final class CallAudioManager {
    public enum AudioManagerState { UNINITIALIZED, RUNNING }

    public enum AudioDevice { SPEAKER_PHONE, WIRED_HEADSET, BLUETOOTH, NONE }

    /** Told when the device in use or the set of available devices changes. */
    public interface AudioManagerEvents {
        void onAudioDeviceChanged(AudioDevice selected, Set<AudioDevice> available);
    }

    public final Context context;
    public final AudioManager audioManager;
    public final CallBluetoothManager bluetoothManager;
    public AudioManagerEvents audioManagerEvents;
    public AudioManagerState state = AudioManagerState.UNINITIALIZED;
    /**
     * stop writes this mode and the two saved flags back, so they must hold the values from before
     * the call.
     */
    public int savedAudioMode = AudioManager.MODE_INVALID;
    public boolean savedIsSpeakerPhoneOn;
    public boolean savedIsMicrophoneMute;
    public boolean hasWiredHeadset;
    public AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;
    public AudioDevice selectedAudioDevice = AudioDevice.NONE;
    /** A device the user picked; NONE lets the manager choose. */
    public AudioDevice userSelectedAudioDevice = AudioDevice.NONE;
    /**
     * The last published set; updateAudioDeviceState compares the new set against it to decide
     * whether to notify.
     */
    public final Set<AudioDevice> audioDevices = new HashSet<>();

    /** ACTION_HEADSET_PLUG: state 1 means plugged in. */
    public final BroadcastReceiver wiredHeadsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as unplugged, since the default is 0.
            hasWiredHeadset = intent.getIntExtra("state", 0) == 1;
            Timber.Forest.d("Wired headset %s", hasWiredHeadset ? "plugged" : "unplugged");
            updateAudioDeviceState();
        }
    };

    public CallAudioManager(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        bluetoothManager = new CallBluetoothManager(context, this);
    }

    /** Ends the call audio: the receivers go, and the mode, speakerphone and microphone are restored. */
    public void stop() {
        // Guards against a second stop, which would unregister already removed receivers and throw
        // IllegalArgumentException.
        if (state != AudioManagerState.RUNNING) {
            return;
        }
        state = AudioManagerState.UNINITIALIZED;
        context.unregisterReceiver(wiredHeadsetReceiver);
        // Resetting the Bluetooth state also makes its listeners ignore any callback that arrives
        // after stop.
        if (bluetoothManager.state != CallBluetoothManager.State.UNINITIALIZED) {
            context.unregisterReceiver(bluetoothManager.bluetoothReceiver);
            bluetoothManager.state = CallBluetoothManager.State.UNINITIALIZED;
        }
        audioManager.setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        audioManager.setMicrophoneMute(savedIsMicrophoneMute);
        audioManager.setMode(savedAudioMode);
        if (audioFocusChangeListener != null) {
            audioManager.abandonAudioFocus(audioFocusChangeListener);
        }
        audioManagerEvents = null;
    }

    /**
     * Picks the device: the user's choice while it is available, else a Bluetooth headset, else a
     * wired headset, else the speakerphone, and routes the audio there.
     */
    public void updateAudioDeviceState() {
        Set<AudioDevice> available = new HashSet<>();
        if (bluetoothManager.state == CallBluetoothManager.State.HEADSET_AVAILABLE) {
            available.add(AudioDevice.BLUETOOTH);
        }
        // Exactly one of wired headset and speakerphone is offered. Example: a Bluetooth headset
        // and no wire give {BLUETOOTH, SPEAKER_PHONE}.
        available.add(hasWiredHeadset ? AudioDevice.WIRED_HEADSET : AudioDevice.SPEAKER_PHONE);
        // Compared before the stored set is replaced, so a change in what is offered notifies even
        // when the selection stays the same.
        boolean changed = !available.equals(audioDevices);
        audioDevices.clear();
        audioDevices.addAll(available);

        AudioDevice selected;
        // NONE is never in the set, so a choice of NONE falls to the priority order, as does a
        // user choice that has gone away, such as an unplugged headset.
        if (available.contains(userSelectedAudioDevice)) {
            selected = userSelectedAudioDevice;
        } else if (available.contains(AudioDevice.BLUETOOTH)) {
            selected = AudioDevice.BLUETOOTH;
        } else if (hasWiredHeadset) {
            selected = AudioDevice.WIRED_HEADSET;
        } else {
            selected = AudioDevice.SPEAKER_PHONE;
        }
        // Routing is touched only when the choice changes, so repeated broadcasts with the same
        // outcome do not toggle SCO or speakerphone.
        if (selected != selectedAudioDevice) {
            Timber.Forest.d("Audio device: %s", selected);
            audioManager.setBluetoothScoOn(selected == AudioDevice.BLUETOOTH);
            audioManager.setSpeakerphoneOn(selected == AudioDevice.SPEAKER_PHONE);
            selectedAudioDevice = selected;
            changed = true;
        }
        if (changed && audioManagerEvents != null) {
            audioManagerEvents.onAudioDeviceChanged(selectedAudioDevice, audioDevices);
        }
    }
}
