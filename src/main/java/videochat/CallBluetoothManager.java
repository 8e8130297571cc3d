/*
 * Follows the Bluetooth headset for the call audio manager that owns it. Its profile listener and
 * broadcast receiver update the headset proxy, the connected device and the state, then call the
 * owner's updateAudioDeviceState, which offers BLUETOOTH only in HEADSET_AVAILABLE. While state is
 * UNINITIALIZED every callback returns early, so the owner's stop, which resets the state,
 * silences late events.
 */
package videochat;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import timber.log.Timber;

/**
 * Tracks whether a Bluetooth headset is connected, for the call's audio routing.
 */
public final class CallBluetoothManager {
    public enum State { UNINITIALIZED, HEADSET_UNAVAILABLE, HEADSET_AVAILABLE }

    public final Context context;
    public final CallAudioManager owner;
    public final AudioManager audioManager;
    /**
     * Nothing in this class leaves UNINITIALIZED; until another caller sets a later state, both
     * listeners ignore all events.
     */
    public State state = State.UNINITIALIZED;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothHeadset bluetoothHeadset;
    public BluetoothDevice bluetoothDevice;
    /**
     * Reset to zero on each new headset connection.
     */
    public int scoConnectionAttempts;

    public final BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            // Other profiles are ignored; connecting the proxy leaves state as it is, only storing
            // the proxy and asking the owner to re-evaluate.
            if (profile != BluetoothProfile.HEADSET || state == State.UNINITIALIZED) {
                return;
            }
            bluetoothHeadset = (BluetoothHeadset) proxy;
            owner.updateAudioDeviceState();
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile != BluetoothProfile.HEADSET || state == State.UNINITIALIZED) {
                return;
            }
            bluetoothHeadset = null;
            bluetoothDevice = null;
            // Losing the headset service means no headset is usable, so the state drops to
            // unavailable even if a device was connected.
            state = State.HEADSET_UNAVAILABLE;
            owner.updateAudioDeviceState();
        }
    };

    /** A headset connecting or going away changes the state and the audio routing. */
    public final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (state == State.UNINITIALIZED
                    || !BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                return;
            }
            // A missing extra defaults to DISCONNECTED; CONNECTING and DISCONNECTING leave state
            // unchanged but still re-run the owner's selection.
            int connection = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
            Timber.Forest.d("Bluetooth headset: %s", stateToString(connection));
            if (connection == BluetoothProfile.STATE_CONNECTED) {
                // The device comes from the broadcast itself, so it is the headset that just
                // connected.
                bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                scoConnectionAttempts = 0;
                state = State.HEADSET_AVAILABLE;
            } else if (connection == BluetoothProfile.STATE_DISCONNECTED) {
                bluetoothDevice = null;
                state = State.HEADSET_UNAVAILABLE;
            }
            owner.updateAudioDeviceState();
        }
    };

    public CallBluetoothManager(Context context, CallAudioManager owner) {
        this.context = context;
        this.owner = owner;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Names an adapter state or a profile connection state. */
    public static String stateToString(int state) {
        // Profile and adapter constants can share one switch only because their values are
        // distinct; any other value gives INVALID.
        switch (state) {
            case BluetoothProfile.STATE_DISCONNECTED: return "DISCONNECTED";
            case BluetoothProfile.STATE_CONNECTING: return "CONNECTING";
            case BluetoothProfile.STATE_CONNECTED: return "CONNECTED";
            case BluetoothProfile.STATE_DISCONNECTING: return "DISCONNECTING";
            case BluetoothAdapter.STATE_OFF: return "OFF";
            case BluetoothAdapter.STATE_TURNING_ON: return "TURNING_ON";
            case BluetoothAdapter.STATE_ON: return "ON";
            case BluetoothAdapter.STATE_TURNING_OFF: return "TURNING_OFF";
            default: return "INVALID";
        }
    }
}
