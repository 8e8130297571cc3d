/*
 * A Consumer that keeps only its second constructor argument, the action bar; kind and first are
 * dropped.
 */
package com.applovin.exoplayer2.callbacks;

import androidx.appcompat.app.ActionBar;

import app.profile.ProfileData;

import java.util.function.Consumer;

/**
 * Profile callbacks by kind. 3: the match partner's profile names the match screen (first: the
 * MatchActivity, second: its action bar); an unnamed partner keeps the anonymous title.
 */
public final class t_2 implements Consumer {
    public final Object e;

    public t_2(int kind, Object first, Object second) {
        this.e = second;
    }

    @Override
    public void accept(Object value) {
        String name = ((ProfileData) value).name;
        // A null or empty name leaves whatever title the bar already shows. value must be a
        // ProfileData or the cast throws.
        if (name != null && !name.isEmpty()) {
            ((ActionBar) e).setTitle(name);
        }
    }
}
