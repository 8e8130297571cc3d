/*
 * Packages preference work as Runnables picked by kind, so it can run away from the caller's
 * thread.
 */
package h2;

import android.content.Context;

import com.galvilio.globalis.App;

import app.prefs.PreferenceKeys;

/**
 * Background tasks chosen by kind.
 */
public final class a_2 implements Runnable {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // commit writes synchronously and returns only once the change is stored, so the
            // removal is on disk before this task ends.
            case 3:
                // Forgets this device's account: the identity goes, and the Realm (matches and
                // messages) is deleted on the next start. The next connection registers anew.
                App.getInstance().getSharedPreferences(PreferenceKeys.FILE_NAME, Context.MODE_PRIVATE).edit()
                        .remove("userIdentifier")
                        .remove("userSecret")
                        .putBoolean("deleteRealm", true)
                        .commit();
                return;
        }
    }
}
