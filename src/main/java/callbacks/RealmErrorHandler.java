/*
 * Error callback for an async Realm transaction. It logs the throwable through Timber and then
 * closes the realm it was given, so callers must not use that realm afterwards.
 */
package callbacks;

import io.realm.Realm;

import timber.log.Timber;

/**
 * A failed asynchronous Realm transaction: the error is logged and the realm closed.
 */
public final class RealmErrorHandler implements Realm.Transaction.OnError {
    public final Realm realm;

    public RealmErrorHandler(Realm realm) {
        this.realm = realm;
    }

    @Override
    public void onError(Throwable error) {
        Timber.Forest.e(error);
        realm.close();
    }
}
