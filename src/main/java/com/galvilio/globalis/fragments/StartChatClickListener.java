/*
 * Forwards a click on the start button to DiscoverFragment.startChat, through ButterKnife's
 * debouncing base class, which drops clicks that arrive in quick succession.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class StartChatClickListener extends DebouncingOnClickListener {
    public final DiscoverFragment fragment;

    public StartChatClickListener(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.startChat();
    }
}
