// Stand-in for Realm: the rows of a query, found again whenever the store has changed; or a fixed list.
package io.realm.internal;

import java.util.List;

public final class OsResults<E> {
    public final OsSharedRealm.Store store;
    private final Class<?> clazz;
    private final TableQuery query;
    private List<E> rows;
    private long version = -1;

    public OsResults(OsSharedRealm.Store store, Class<?> clazz, TableQuery query) {
        this.store = store;
        this.clazz = clazz;
        this.query = query;
    }

    public OsResults(OsSharedRealm.Store store, List<E> rows) {
        this(store, null, null);
        this.rows = rows;
    }

    @SuppressWarnings("unchecked")
    public synchronized List<E> rows() {
        if (query != null && version != store.version) {
            version = store.version;
            rows = (List<E>) query.find(clazz, store.rows(clazz));
        }
        return rows;
    }

    /** The row count. */
    public long h() {
        return rows().size();
    }

    /** The first row, or null. */
    public E a() {
        List<E> rows = rows();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
