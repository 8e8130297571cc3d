/*
 * Handles a failed Realm async transaction by logging the throwable through Timber and closing the
 * Realm given at construction. Both kinds do the same.
 */
package app.premium.listeners;

import io.realm.Realm;

import timber.log.Timber;

public final class RealmErrorCallback implements Realm.Transaction.OnError {

    public final int kind;
    public final Realm realm;

    public RealmErrorCallback(final Realm realm, final int kind) {
        this.kind = kind;
        this.realm = realm;
    }

    @Override
    public final void onError(final Throwable error) {
        switch (kind) {

            case 0:
                Timber.Forest.e(error);
                realm.close();
                break;

            default:
                Timber.Forest.e(error);
                realm.close();
                break;

        }
    }

}
