// Stand-in for Realm: query results (members in b1_2).
package io.realm;

import io.realm.internal.OsResults;

public final class RealmResults<E> extends b1_2<E> {
    RealmResults(OsResults<E> results) {
        super(results);
    }
}
