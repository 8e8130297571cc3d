// Stand-in for Realm: a query over one model class of the in-memory object store.
package io.realm;

import io.realm.internal.OsResults;
import io.realm.internal.TableQuery;
import io.realm.internal.Util;

public final class RealmQuery<E> {
    public final BaseRealm a;
    public final TableQuery b = new TableQuery();
    private final Class<E> clazz;

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.a = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        b.equalTo(field, value);
        return this;
    }

    /** equalTo on the primary key. */
    public RealmQuery<E> b(long id) {
        return equalTo(Util.primaryKey(clazz), id);
    }

    public RealmQuery<E> sort(String field, Sort order) {
        b.sort(field, order == Sort.DESCENDING);
        return this;
    }

    /** The results of the table query; they follow later changes of the store. */
    public RealmResults<E> a(TableQuery query, boolean async) {
        a.checkIfValid();
        return new RealmResults<>(new OsResults<>(a.g.store, clazz, query.copy()));
    }

    public RealmResults<E> findAll() {
        return a(b, false);
    }

    public E findFirst() {
        return findAll().d.a();
    }
}
