// Stand-in for Realm: an open handle on the in-memory object store (checks, schema, transactions, close).
package io.realm;

import android.content.Context;

import io.realm.internal.OsSharedRealm;

import java.io.Closeable;

public abstract class BaseRealm implements Closeable {
    public static Context applicationContext;

    public final RealmConfiguration configuration;
    public final OsSharedRealm g;
    private final RealmSchema schema = new RealmSchema();
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.g = new OsSharedRealm(configuration.fileName);
    }

    /** Checks that this realm is still open. */
    public void checkIfValid() {
        // Only the closed state is checked here; Realm also throws IllegalStateException when an
        // instance is used off the thread that opened it.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    /** Checks that queries may run on this thread; they may on every thread here. */
    public void c() {
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public void beginTransaction() {
        checkIfValid();
        g.beginTransaction();
    }

    public void commitTransaction() {
        checkIfValid();
        g.commitTransaction();
    }

    public void cancelTransaction() {
        checkIfValid();
        g.cancelTransaction();
    }

    /** Closes this handle; an open write transaction is cancelled. */
    @Override
    public void close() {
        if (!closed) {
            g.cancelTransaction();
            closed = true;
        }
    }
}
