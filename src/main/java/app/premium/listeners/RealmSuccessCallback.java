package app.premium.listeners;

import io.realm.i0_2;

public final class RealmSuccessCallback implements i0_2.a_2.b_2 {

    public final int kind;
    public final i0_2 realm;

    public RealmSuccessCallback(final i0_2 realm, final int kind) {
        this.kind = kind;
        this.realm = realm;
    }

    /**
     * Every kind closes realm, so the instance must not be used after this callback runs.
     */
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
