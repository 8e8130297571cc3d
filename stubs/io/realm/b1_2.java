// Stand-in for Realm: RealmResults under its minified name; a list view of query results.
package io.realm;

import io.realm.internal.OsResults;

import java.util.AbstractList;

public abstract class b1_2<E> extends AbstractList<E> {
    public final OsResults<E> d;
    public final OsResults<E> e;

    b1_2(OsResults<E> results) {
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

    /** deleteAllFromRealm. */
    public boolean d() {
        boolean any = false;
        for (E row : d.rows()) {
            d.store.remove(row);
            any = true;
        }
        return any;
    }
}
