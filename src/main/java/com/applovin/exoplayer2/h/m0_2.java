/*
 * Only saveSelection uses target. onAudioDeviceChanged ignores it and only logs.
 */
package com.applovin.exoplayer2.h;

import java.util.Set;

import com.galvilio.globalis.dialogs.BaseDialog;
import com.galvilio.globalis.fragments.DiscoverFragment;

import videochat.CallAudioManager;

import timber.log.Timber;

/**
 * Like i/n_2, each callback casts target to its own type: a DiscoverFragment for the distance
 * dialog, a video chat session for the call's audio device changes.
 */
public final class m0_2 implements BaseDialog.Callback, CallAudioManager.AudioManagerEvents {
    public final Object target;

    public m0_2(Object target) {
        this.target = target;
    }

    /** The distance dialog's selection is kept: no limit is stored as UNSET. */
    @Override
    public final void saveSelection() {
        DiscoverFragment fragment = (DiscoverFragment) target;
        Integer distance = fragment.distanceDialog.selectedDistance;
        // A selection of 50 is stored as 50. The filters are saved before updateDistanceText
        // redraws the label.
        fragment.filters.distance = distance != null ? distance : DiscoverFragment.UNSET;
        fragment.filters.save();
        fragment.updateDistanceText();
    }

    @Override
    public final void onAudioDeviceChanged(CallAudioManager.AudioDevice selected, Set<CallAudioManager.AudioDevice> available) {
        // Only logs the available set and the selected device; no routing is changed here.
        Timber.Forest.d("Audio devices: %s, selected: %s", available, selected);
    }
}
