/*
 * The constructor ignores kind and onNextStep ignores its fragment, so every instance behaves the
 * same.
 */
package com.applovin.exoplayer2;

import androidx.fragment.app.Fragment;

import com.galvilio.globalis.fragments.IntroductionFragment;

/**
 * Callbacks chosen by kind. 10: the setup callback an IntroductionFragment holds until it is
 * attached to its host; it does nothing.
 */
public final class c0_2 implements IntroductionFragment.SetupCallback {
    public c0_2(int kind) {
    }

    @Override
    public void onNextStep(Fragment fragment) {
    }
}
