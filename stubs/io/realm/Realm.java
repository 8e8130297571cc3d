// Stand-in for Realm: the realm class callers open; opens the in-memory object store, queries and writes it (more members in BaseRealm).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RealmAsync");
        thread.setDaemon(true);
        return thread;
    });

    Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static void init(Context context) {
        Context application = context.getApplicationContext();
        applicationContext = application != null ? application : context;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Drops every object kept under the configuration's file name. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // This clears the store even while instances are open, where Realm throws
        // IllegalStateException.
        io.realm.internal.OsSharedRealm.delete(configuration.fileName);
        return true;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        // When no default configuration is set, a fresh one is built, unlike Realm, which throws
        // IllegalStateException if Realm.init has not run; each call also opens a new instance,
        // not the thread's cached one.
        if (configuration == null) {
            configuration = new RealmConfiguration.Builder(applicationContext).build();
        }
        return new Realm(configuration);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Keeps the object and the models it holds, or updates the kept ones with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        // Neither this nor delete needs a transaction here, unlike Realm, which throws
        // IllegalStateException outside one.
        checkIfValid();
        g.store.put(object);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        g.store.removeAll(clazz);
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
    }

    /**
     * Runs the transaction on a background thread with its own realm; the callbacks run on the calling thread's
     * looper (the main one when it has none).
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkIfValid();
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler handler = new Handler(looper);
        RealmConfiguration configuration = this.configuration;
        ASYNC.execute(() -> {
            Realm realm = new Realm(configuration);
            try {
                realm.executeTransaction(transaction);
                if (onSuccess != null) {
                    handler.post(onSuccess::onSuccess);
                }
            } catch (Throwable error) {
                if (onError != null) {
                    handler.post(() -> onError.onError(error));
                }
            } finally {
                realm.close();
            }
        });
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
