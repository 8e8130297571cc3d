// Stand-in for Realm: Realm under its minified name; opens the in-memory object store, queries and writes it.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class i0_2 extends io.realm.a_2 {
    private static RealmConfiguration defaultConfiguration;
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RealmAsync");
        thread.setDaemon(true);
        return thread;
    });

    i0_2(RealmConfiguration configuration) {
        super(configuration);
    }

    public static void init(Context context) {
        Context application = context.getApplicationContext();
        applicationContext = application != null ? application : context;
    }

    /** setDefaultConfiguration. */
    public static void U(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** deleteRealm: drops every object kept under the configuration's file name. */
    public static boolean w(RealmConfiguration configuration) {
        io.realm.internal.OsSharedRealm.delete(configuration.fileName);
        return true;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            configuration = new RealmConfiguration.Builder(applicationContext).build();
        }
        return new Realm(configuration);
    }

    /** getDefaultInstance. */
    public static Realm A() {
        return getDefaultInstance();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        e();
        return new RealmQuery<>(this, clazz);
    }

    /** where. */
    public <E extends RealmModel> RealmQuery<E> d0(Class<E> clazz) {
        return where(clazz);
    }

    /** Keeps the object and the models it holds, or updates the kept ones with the same primary key. */
    public void insertOrUpdate(RealmModel object) {
        e();
        g.store.put(object);
    }

    /** insertOrUpdate. */
    public void v(RealmModel object) {
        insertOrUpdate(object);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        e();
        g.store.removeAll(clazz);
    }

    public void executeTransaction(a_2 transaction) {
        beginTransaction();
        try {
            transaction.d(this);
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
    public void executeTransactionAsync(a_2 transaction, a_2.b_2 onSuccess, a_2.a_3 onError) {
        e();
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

    /** executeTransactionAsync. */
    public void z(a_2 transaction, a_2.b_2 onSuccess, a_2.a_3 onError) {
        executeTransactionAsync(transaction, onSuccess, onError);
    }

    /** Transaction. */
    public interface a_2 {
        void d(i0_2 realm);

        /** Transaction.OnSuccess. */
        interface b_2 {
            void onSuccess();
        }

        /** Transaction.OnError. */
        interface a_3 {
            void onError(Throwable error);
        }
    }
}
