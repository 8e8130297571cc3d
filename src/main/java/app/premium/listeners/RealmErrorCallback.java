package app.premium.listeners;

import io.realm.i0_2;

import timber.log.Timber;

public final class RealmErrorCallback implements i0_2.a_2.a_3 {

    public final int kind;
    public final i0_2 realm;

    public RealmErrorCallback(final i0_2 realm, final int kind) {
        this.kind = kind;
        this.realm = realm;
    }

    /**
     * Every kind logs the error before closing realm, so the failure is recorded even if close
     * throws.
     */
    @Override
    public final void onError(final Throwable error) {
        switch (kind) {

            case 0:
                Timber.a(error);
                realm.close();
                break;

            default:
                Timber.a(error);
                realm.close();
                break;

        }
    }

}
