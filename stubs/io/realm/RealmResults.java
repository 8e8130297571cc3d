// Stand-in for Realm: query results; a list view of the rows a query finds.
package io.realm;

import io.realm.internal.OsResults;

import java.util.AbstractList;

public final class RealmResults<E> extends AbstractList<E> {
    public final OsResults<E> d;
    public final OsResults<E> e;

    RealmResults(OsResults<E> results) {
        this.d = results;
        this.e = results;
    }

    @Override
    public E get(int index) {
        return d.rows().get(index);
    }

    @Override
    public int size() {
        return d.rows().size();
    }

    public boolean deleteAllFromRealm() {
        boolean any = false;
        // No write transaction is needed here, unlike Realm, which throws outside one.
        for (E row : d.rows()) {
            d.store.remove(row);
            any = true;
        }
        return any;
    }
}
