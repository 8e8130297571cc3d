/*
 * Closes the Realm passed at construction once an async transaction succeeds. The kind only
 * chooses between two branches that both just call close().
 */
package app.premium.listeners;

import io.realm.Realm;

public final class RealmSuccessCallback implements Realm.Transaction.OnSuccess {

    public final int kind;
    public final Realm realm;

    public RealmSuccessCallback(final Realm realm, final int kind) {
        this.kind = kind;
        this.realm = realm;
    }

    @Override
    public final void onSuccess() {
        switch (kind) {

            case 0:
                realm.close();
                break;

            default:
                realm.close();
                break;

        }
    }

}
