package callbacks;

import io.realm.Realm;
import io.realm.i0_2;

import timber.log.Timber;

/**
 * A failed asynchronous Realm transaction: the error is logged and the realm closed.
 */
public final class RealmErrorHandler implements i0_2.a_2.a_3 {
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
