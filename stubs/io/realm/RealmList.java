// Stand-in for Realm: a list field of a model; the store keeps the models it holds.
package io.realm;

import io.realm.internal.OsResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmList<E> extends ArrayList<E> {
    /** The list as results in its own order (1) or reversed (2), so n(2).e.a() is the last element. */
    public RealmResults<E> n(int order) {
        List<E> rows = new ArrayList<>(this);
        if (order == 2) {
            Collections.reverse(rows);
        }
        return new RealmResults<>(new OsResults<>(null, rows));
    }
}
