/*
 * A Runnable whose kind selects the action; unknown kinds do nothing.
 */
package com.applovin.impl.sdk;

import android.location.Location;

import app.chat.LocationTracker;
import app.chat.UserSession;
import app.matches.Match;

import io.realm.Realm;

/**
 * Runnables chosen by kind. 1: deletes every stored match. 2: after a server geo update, gives the
 * server's location to the location tracker when it has none of its own.
 */
public final class a0_2 implements Runnable {
    public final int kind;

    public a0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                // Matches and app.message.ChatMessage rows are deleted in one transaction, so they
                // are cleared together or not at all. The realm is then closed on this thread.
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(transaction -> {
                    transaction.delete(Match.class);
                    transaction.delete(app.message.ChatMessage.class);
                });
                realm.close();
                return;
            }
            case 2: {
                // UserSession.profile and its geo must be set, since both are dereferenced. Only
                // location may be null.
                Location location = UserSession.profile.geo.location;
                LocationTracker tracker = LocationTracker.instance;
                // The server location is only a fallback. Nothing happens when it is missing, when
                // there is no tracker instance, or when the tracker already has a lastLocation.
                if (location != null && tracker != null && tracker.lastLocation == null) {
                    tracker.onLocationUpdate(location);
                }
                return;
            }
        }
    }
}
