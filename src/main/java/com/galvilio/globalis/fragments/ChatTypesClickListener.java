/*
 * Forwards a click on the chat types field to DiscoverFragment.chatTypesEditClick, through
 * ButterKnife's debouncing base class, which drops clicks that arrive in quick succession.
 */
package com.galvilio.globalis.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChatTypesClickListener extends DebouncingOnClickListener {
    public final DiscoverFragment fragment;

    public ChatTypesClickListener(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public final void doClick(View view) {
        this.fragment.chatTypesEditClick();
    }
}
